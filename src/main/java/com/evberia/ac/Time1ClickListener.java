package com.evberia.ac;

import android.view.View;

/**
 * The start date: the date wheels open to set it.
 */
final class Time1ClickListener implements View.OnClickListener {
	private final ScreeningLotActivity activity;

	Time1ClickListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only one date field is selected at a time, and the wheels' tap fills whichever field is
		// selected.
		activity.selectTime1.setSelected(true);
		activity.selectTime2.setSelected(false);
		activity.timePicker.setVisibility(View.VISIBLE);
		activity.selTimeView.setVisibility(View.VISIBLE);
	}
}
