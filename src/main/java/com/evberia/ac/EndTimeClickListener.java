/*
 * Tapping the end-date field marks it as the one being edited, unmarks the start field and shows
 * both date-picker views.
 */
package com.evberia.ac;

import android.view.View;

/**
 * The end date: the date wheels open to set it.
 */
final class EndTimeClickListener implements View.OnClickListener {
	private final ScreeningAuctionActivity activity;

	EndTimeClickListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.endTimeView.setSelected(true);
		activity.startTimeView.setSelected(false);
		activity.timePickerLayoutView.setVisibility(View.VISIBLE);
		activity.selectTimeView.setVisibility(View.VISIBLE);
	}
}
