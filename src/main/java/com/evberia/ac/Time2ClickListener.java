package com.evberia.ac;

import android.view.View;

/**
 * The end date: the date wheels open to set it.
 */
final class Time2ClickListener implements View.OnClickListener {
	private final ScreeningLotActivity activity;

	Time2ClickListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// End is selected and start cleared, so the wheels' tap fills the end date and leaves the
		// start alone.
		activity.selectTime2.setSelected(true);
		activity.selectTime1.setSelected(false);
		activity.timePicker.setVisibility(View.VISIBLE);
		activity.selTimeView.setVisibility(View.VISIBLE);
	}
}
