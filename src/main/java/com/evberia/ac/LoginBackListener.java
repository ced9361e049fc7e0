package com.evberia.ac;

import android.view.View;

/**
 * The sign-in title bar's back button: closes the screen.
 */
final class LoginBackListener implements View.OnClickListener {
	private final LoginActivity activity;

	LoginBackListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
