/*
 * Serves the city row of ScreeningSpecialActivity. A tap swaps the filter panel for the select
 * page, makes this object the item listener of both the city list and the company list, and calls
 * requestByCurrentItem. The name picked from either list becomes the city filter, and the filter
 * panel comes back.
 */
package com.evberia.ac;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import app.Welbevel.R;

/**
 * The city row: opens the list of cities (of the preview or the result tab); the city tapped is chosen.
 */
final class CityClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final ScreeningSpecialActivity activity;

	CityClickListener(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectPageBackListener.show(activity.titleBarSecond, activity.auctionLayout, activity.selectLayout, "选择城市");
		((ListView) activity.findViewById(R.id.city_listview)).setOnItemClickListener(this);
		activity.companyListView.setOnItemClickListener(this);
		activity.requestByCurrentItem();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the city_listview ListView indexes cityNames; a tap from any other list indexes
		// sortedCompanies and uses its simple name.
		String name = parent instanceof ListView && parent.getId() == R.id.city_listview
				? activity.cityNames.get(position) : activity.sortedCompanies.get(position).getSimpleName();
		activity.city = name;
		activity.cityText.setText(name);
		activity.selectLayout.setVisibility(View.GONE);
		activity.auctionLayout.setVisibility(View.VISIBLE);
	}
}
