package com.evberia.ac;

import android.view.View;
import com.evberia.view.WheelClickListener;

/**
 * A tap on the date wheels: the date chosen becomes the start or the end date, whichever field is
 * being set, and the wheels close.
 */
final class TimePickerClickListener3 implements WheelClickListener {
	private final ScreeningSpecialActivity activity;

	TimePickerClickListener3(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		String time = activity.timePicker.getTime();
		// Start is checked first. The chosen time goes to time1 for start and to time2 for end,
		// and is dropped when neither field is selected.
		if (activity.startTimeView.isSelected()) {
			activity.time1 = time;
			activity.startTimeView.setText(time);
		} else if (activity.endTimeView.isSelected()) {
			activity.time2 = time;
			activity.endTimeView.setText(time);
		}
		// Nothing stays selected once the wheels close.
		activity.startTimeView.setSelected(false);
		activity.endTimeView.setSelected(false);
		activity.auctionTimePicker.setVisibility(View.GONE);
		activity.selectTimeView.setVisibility(View.GONE);
	}
}
