package com.evberia.ac;

import android.view.View;

/**
 * The end date's clear icon: no end date.
 */
final class CloseEndTimeListener implements View.OnClickListener {
	private final ScreeningAuctionActivity activity;

	CloseEndTimeListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field and its label are cleared together so they agree.
		activity.endTime = "";
		activity.endTimeView.setText("");
	}
}
