package com.evberia.ac;

import android.view.View;

/**
 * The start date's clear icon: no start date.
 */
final class CloseTime1Listener implements View.OnClickListener {
	private final ScreeningLotActivity activity;

	CloseTime1Listener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field and its label are cleared together so they agree.
		activity.time1 = "";
		activity.selectTime1.setText("");
	}
}
