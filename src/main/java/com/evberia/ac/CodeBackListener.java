package com.evberia.ac;

import android.view.View;

/**
 * The code step's back button: closes the screen.
 */
final class CodeBackListener implements View.OnClickListener {
	private final RegisterGetCodeActivity activity;

	CodeBackListener(RegisterGetCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
