package com.evberia.ac;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button: closes the screen.
 */
final class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No result is set here, so a caller started for result gets RESULT_CANCELED.
		activity.finish();
	}
}
