package com.evberia.ac;

import android.view.View;
import com.evberia.view.WheelClickListener;

/**
 * A tap on the date wheels: the date chosen becomes the start or the end date, whichever field is
 * being set, and the wheels close.
 */
final class TimePickerClickListener implements WheelClickListener {
	private final ScreeningAuctionActivity activity;

	TimePickerClickListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		String time = activity.timePicker.getTime();
		// Start is checked first. With neither field selected, the chosen time is dropped.
		if (activity.startTimeView.isSelected()) {
			activity.startTime = time;
			activity.startTimeView.setText(time);
		} else if (activity.endTimeView.isSelected()) {
			activity.endTime = time;
			activity.endTimeView.setText(time);
		}
		// Clearing both leaves no field chosen until a date field is tapped again.
		activity.startTimeView.setSelected(false);
		activity.endTimeView.setSelected(false);
		activity.timePickerLayoutView.setVisibility(View.GONE);
		activity.selectTimeView.setVisibility(View.GONE);
	}
}
