package com.evberia.d;

/**
 * Posted on EventBus by DownloadManager each time one more picture of a special is saved: the
 * special, its progress in percent (0 to 100) and how many of its pictures are saved.
 */
public class DownloadProgressEvent {
	private final String specialCode;
	private final int progress;
	/**
	 * Pictures processed so far, counted from 1, including those skipped as already saved. The
	 * second of 3 gives position 2 and progress 66.
	 */
	private final int position;

	public DownloadProgressEvent(String specialCode, int progress, int position) {
		this.specialCode = specialCode;
		this.progress = progress;
		this.position = position;
	}

	public String getSpecialCode() {
		return specialCode;
	}

	public int getProgress() {
		return progress;
	}

	public int getPosition() {
		return position;
	}
}
