package com.evberia.ac;

import android.content.Intent;

/**
 * Off the main thread: turns the photo just taken upright for the avatar. The camera wrote it to
 * the screen's camera path, so the result intent is not needed.
 */
final class CameraResultThread extends Thread {
	private final UserInfoActivity activity;

	CameraResultThread(UserInfoActivity activity, Intent data) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This runs on this thread, so handlePhoto must not touch views directly.
		activity.handlePhoto(activity.cameraPhotoPath);
	}
}
