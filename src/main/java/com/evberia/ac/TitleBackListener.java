package com.evberia.ac;

import android.view.View;

/**
 * The phone step's back button: closes the screen.
 */
final class TitleBackListener implements View.OnClickListener {
	private final RegisterActivity activity;

	TitleBackListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
