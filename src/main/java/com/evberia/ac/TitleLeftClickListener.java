package com.evberia.ac;

import android.view.View;

/**
 * The title bar's refresh icon: clears the dates, the auction house, the city and the prices chosen.
 */
final class TitleLeftClickListener implements View.OnClickListener {
	private final ScreeningLotActivity activity;

	TitleLeftClickListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dates reset to empty strings and the house and city reset to null. The views are
		// then cleared to match.
		activity.time1 = "";
		activity.time2 = "";
		activity.organCode = null;
		activity.city = null;
		activity.selectTime1.setText("");
		activity.selectTime2.setText("");
		activity.companyFilterText.setText("");
		activity.cityFilterText.setText("");
		activity.select_price1.setText("");
		activity.select_price2.setText("");
	}
}
