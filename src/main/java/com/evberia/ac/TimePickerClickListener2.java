package com.evberia.ac;

import android.view.View;
import com.evberia.view.WheelClickListener;

/**
 * A tap on the date wheels: the date chosen becomes the start or the end date, whichever field is
 * being set, and the wheels close.
 */
final class TimePickerClickListener2 implements WheelClickListener {
	private final ScreeningLotActivity activity;

	TimePickerClickListener2(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		String time = activity.dbtp.getTime();
		// Time1 is checked first. With neither field selected, the chosen time is dropped and the
		// wheels still close.
		if (activity.selectTime1.isSelected()) {
			activity.time1 = time;
			activity.selectTime1.setText(time);
		} else if (activity.selectTime2.isSelected()) {
			activity.time2 = time;
			activity.selectTime2.setText(time);
		}
		// Both selections are cleared, so no field stays chosen once the wheels close.
		activity.selectTime1.setSelected(false);
		activity.selectTime2.setSelected(false);
		activity.timePicker.setVisibility(View.GONE);
		activity.selTimeView.setVisibility(View.GONE);
	}
}
