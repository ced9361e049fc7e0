package com.evberia.ac;

import android.view.View;

/**
 * The avatar picker's camera choice: takes a photo.
 */
final class CameraPickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	CameraPickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
	}
}
