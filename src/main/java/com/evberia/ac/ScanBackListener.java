package com.evberia.ac;

import android.view.View;

/**
 * The scan history's back button: closes the screen.
 */
final class ScanBackListener implements View.OnClickListener {
	private final ScanHistoryActivity activity;

	ScanBackListener(ScanHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
