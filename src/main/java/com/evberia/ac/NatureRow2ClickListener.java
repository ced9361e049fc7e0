package com.evberia.ac;

import android.view.View;

/**
 * The second nature row (members of the auctioneers' association): chosen.
 */
final class NatureRow2ClickListener implements View.OnClickListener {
	private final ScreeningCompanyActivity activity;

	NatureRow2ClickListener(ScreeningCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shares the first row's check, so the three rows stay mutually exclusive.
		NatureRow1ClickListener.check(activity, activity.natureRadio2);
	}
}
