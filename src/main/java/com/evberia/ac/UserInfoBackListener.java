package com.evberia.ac;

import android.view.View;

/**
 * The user-info step's back button: closes the screen.
 */
final class UserInfoBackListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	UserInfoBackListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
