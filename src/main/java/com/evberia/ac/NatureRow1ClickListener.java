package com.evberia.ac;

import android.view.View;
import android.widget.RadioButton;

/**
 * The first nature row (all auction houses): chosen.
 */
final class NatureRow1ClickListener implements View.OnClickListener {
	private final ScreeningCompanyActivity activity;

	NatureRow1ClickListener(ScreeningCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NatureRow1ClickListener.check(activity, activity.natureRadio1);
	}

	/** Checks the radio of one nature row and clears the others. */
	static void check(ScreeningCompanyActivity activity, RadioButton radio) {
		// Each radio is set explicitly, so exactly one of the three stays checked whichever row
		// was tapped.
		activity.natureRadio1.setChecked(radio == activity.natureRadio1);
		activity.natureRadio2.setChecked(radio == activity.natureRadio2);
		activity.natureRadio3.setChecked(radio == activity.natureRadio3);
	}
}
