/*
 * Flags the start field as the one being set, clears the end field's flag and shows the date
 * wheels; TimePickerClickListener3 reads these flags when a date is tapped.
 */
package com.evberia.ac;

import android.view.View;

/**
 * The start date: the date wheels open to set it.
 */
final class Time1ClickListener2 implements View.OnClickListener {
	private final ScreeningSpecialActivity activity;

	Time1ClickListener2(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startTimeView.setSelected(true);
		activity.endTimeView.setSelected(false);
		activity.auctionTimePicker.setVisibility(View.VISIBLE);
		activity.selectTimeView.setVisibility(View.VISIBLE);
	}
}
