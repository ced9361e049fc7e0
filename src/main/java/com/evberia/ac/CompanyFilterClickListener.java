/*
 * Drives the auction-house picker of the auction filter: a row tap shows the selection layout,
 * binds this object to companyListView and requests the houses; a tapped house's organ code is
 * kept for the filter, its short name is shown, and the filter layout comes back.
 */
package com.evberia.ac;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import app.Welbevel.R;

/**
 * The auction-house row: opens the lettered list of auction houses; the house tapped is chosen.
 */
final class CompanyFilterClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final ScreeningAuctionActivity activity;

	CompanyFilterClickListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectPageBackListener.show(activity.titleBar2, activity.auctionLayout, activity.selectLayout, "选择拍卖公司");
		activity.companyListView.setOnItemClickListener(this);
		activity.requestCompanyList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes companyModels directly, so that list must keep the same order as
		// the rows shown.
		activity.organCode = activity.companyModels.get(position).getOrganCode();
		activity.companyFilterText.setText(activity.companyModels.get(position).getSimpleName());
		activity.selectLayout.setVisibility(View.GONE);
		activity.auctionLayout.setVisibility(View.VISIBLE);
	}
}
