package com.evberia.ac;

/**
 * Off the main thread: turns the picture chosen in the gallery upright for the avatar.
 */
final class CompressThread extends Thread {
	private final UserInfoActivity activity;
	private final String path;

	CompressThread(UserInfoActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		// handlePhoto runs on this background thread, so any view change it makes must reach the
		// main thread.
		activity.handlePhoto(path);
	}
}
