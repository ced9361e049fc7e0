package com.evberia.ac;

import android.view.View;

/**
 * The title bar's refresh icon: back to all auction houses of all cities.
 */
final class CompanyFilterConfirmListener implements View.OnClickListener {
	private final ScreeningCompanyActivity activity;

	CompanyFilterConfirmListener(ScreeningCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checking the first nature row again is how the house filter is reset.
		NatureRow1ClickListener.check(activity, activity.natureRadio1);
		// Null, not an empty string, marks no city; the shown text is cleared on its own.
		activity.selectedCity = null;
		activity.cityFilterText.setText("");
	}
}
