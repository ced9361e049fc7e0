package com.evberia.ac;

import android.view.View;

/**
 * The title bar's refresh icon: clears the dates, the auction house and the city chosen.
 */
final class FilterConfirmListener implements View.OnClickListener {
	private final ScreeningAuctionActivity activity;

	FilterConfirmListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dates are reset to empty strings while the house and city become null; readers must
		// treat each form as unset.
		activity.startTime = "";
		activity.endTime = "";
		activity.organCode = null;
		activity.city = null;
		// The fields and the texts shown are cleared separately; both are needed.
		activity.startTimeView.setText("");
		activity.endTimeView.setText("");
		activity.companyFilterText.setText("");
		activity.cityFilterText.setText("");
	}
}
