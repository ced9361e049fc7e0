package com.evberia.ac;

import android.view.View;

/**
 * The end date's clear icon: no end date.
 */
final class ClearTime2Listener implements View.OnClickListener {
	private final ScreeningSpecialActivity activity;

	ClearTime2Listener(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field and its label are cleared together so they agree.
		activity.time2 = "";
		activity.endTimeView.setText("");
	}
}
