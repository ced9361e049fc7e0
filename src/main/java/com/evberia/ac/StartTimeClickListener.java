/*
 * Opens the date wheels for the start date: the start field becomes selected, the end field
 * unselected, and the picker layout and time selector are shown.
 */
package com.evberia.ac;

import android.view.View;

/**
 * The start date: the date wheels open to set it.
 */
final class StartTimeClickListener implements View.OnClickListener {
	private final ScreeningAuctionActivity activity;

	StartTimeClickListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startTimeView.setSelected(true);
		activity.endTimeView.setSelected(false);
		activity.timePickerLayoutView.setVisibility(View.VISIBLE);
		activity.selectTimeView.setVisibility(View.VISIBLE);
	}
}
