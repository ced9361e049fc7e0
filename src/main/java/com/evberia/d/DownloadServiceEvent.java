package com.evberia.d;

/**
 * Posted on EventBus by DownloadManager when a special's download changes state: STARTED,
 * PAUSED, FINISHED or FAILED.
 */
public class DownloadServiceEvent {
	/**
	 * These differ from DownloadManager's status codes 0 to 4; the two must not be mixed.
	 */
	public static final int STARTED = 201, PAUSED = 202, FINISHED = 203, FAILED = 204;

	private final String specialCode;
	private final int status;

	public DownloadServiceEvent(String specialCode, int status) {
		this.specialCode = specialCode;
		this.status = status;
	}

	public String getSpecialCode() {
		return specialCode;
	}

	public int getStatus() {
		return status;
	}
}
