/*
 * Ticks the third nature row's radio and clears the other two when the row is tapped.
 */
package com.evberia.ac;

import android.view.View;

/**
 * The third nature row (standardised auction houses): chosen.
 */
final class NatureRow3ClickListener implements View.OnClickListener {
	private final ScreeningCompanyActivity activity;

	NatureRow3ClickListener(ScreeningCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses the first row's shared helper, so the three radios stay exclusive.
		NatureRow1ClickListener.check(activity, activity.natureRadio3);
	}
}
