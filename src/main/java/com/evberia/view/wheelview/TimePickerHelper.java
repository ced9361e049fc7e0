package com.evberia.view.wheelview;

import android.widget.LinearLayout;

import antistatic.spinnerwheel.MonthDayTimeWheel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date wheels of the screening screens, put into the given layout. The date chosen reads
 * "yyyy-MM-dd".
 */
public class TimePickerHelper {
	private final LinearLayout layout;
	private MonthDayTimeWheel wheel;

	public TimePickerHelper(LinearLayout layout) {
		this.layout = layout;
	}

	/** Puts the wheels into the layout, today chosen. */
	public void init() {
		// Each call adds another wheel to the layout, so call it once.
		wheel = new MonthDayTimeWheel(layout.getContext());
		layout.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** The date chosen, as "yyyy-MM-dd". */
	public String getTime() {
		// init must run first, as wheel is null until then. The fixed locale keeps the digits
		// ASCII.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(wheel.getDate());
	}
}
