/*
 * Flags the end field as the one being set, clears the start field's flag and shows the date
 * wheels; TimePickerClickListener3 reads these flags when a date is tapped.
 */
package com.evberia.ac;

import android.view.View;

/**
 * The end date: the date wheels open to set it.
 */
final class Time2ClickListener2 implements View.OnClickListener {
	private final ScreeningSpecialActivity activity;

	Time2ClickListener2(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.endTimeView.setSelected(true);
		activity.startTimeView.setSelected(false);
		activity.auctionTimePicker.setVisibility(View.VISIBLE);
		activity.selectTimeView.setVisibility(View.VISIBLE);
	}
}
