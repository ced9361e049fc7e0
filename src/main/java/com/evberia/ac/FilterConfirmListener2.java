package com.evberia.ac;

import android.view.View;

/**
 * The title bar's refresh icon: clears the dates, the class, the auction house and the city chosen.
 */
final class FilterConfirmListener2 implements View.OnClickListener {
	private final ScreeningSpecialActivity activity;

	FilterConfirmListener2(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// time1 and time2 become empty strings, the codes and city become null; each form means
		// unset.
		activity.time1 = "";
		activity.time2 = "";
		activity.classCode = null;
		activity.organCode = null;
		activity.city = null;
		// The shown texts are cleared apart from the fields, so both are needed.
		activity.startTimeView.setText("");
		activity.endTimeView.setText("");
		activity.classificationText.setText("");
		activity.companyText.setText("");
		activity.cityText.setText("");
	}
}
