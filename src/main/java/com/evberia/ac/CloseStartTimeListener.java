package com.evberia.ac;

import android.view.View;

/**
 * The start date's clear icon: no start date.
 */
final class CloseStartTimeListener implements View.OnClickListener {
	private final ScreeningAuctionActivity activity;

	CloseStartTimeListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field and its label are cleared together so they always agree.
		activity.startTime = "";
		activity.startTimeView.setText("");
	}
}
