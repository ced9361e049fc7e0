/*
 * Drives the city picker of the auction-house filter: a tap on the row swaps the filter layout for
 * the selection layout, binds this object to the city list and asks the screen for cities; a
 * tapped city is stored, shown in the row, and the filter layout returns.
 */
package com.evberia.ac;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import app.Welbevel.R;

/**
 * The city row: opens the list of the auction houses' cities; the city tapped is chosen.
 */
final class CompanyCityClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final ScreeningCompanyActivity activity;

	CompanyCityClickListener(ScreeningCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectPageBackListener.show(activity.titleBar2, activity.auctionLayout, activity.selectLayout, "选择城市");
		((ListView) activity.findViewById(R.id.city_listview)).setOnItemClickListener(this);
		activity.requestCityList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes cityNames directly, so that list must keep the same order as
		// the rows shown.
		activity.selectedCity = activity.cityNames.get(position);
		activity.cityFilterText.setText(activity.selectedCity);
		activity.selectLayout.setVisibility(View.GONE);
		activity.auctionLayout.setVisibility(View.VISIBLE);
	}
}
