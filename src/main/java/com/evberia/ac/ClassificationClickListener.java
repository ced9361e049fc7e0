/*
 * Serves the class row of ScreeningSpecialActivity. A tap shows the select page over the filter
 * panel, takes over the item clicks of city_listview, and calls requestCities. The tapped entry of
 * classList then sets classCode and the class text, and the filter panel comes back.
 */
package com.evberia.ac;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import app.Welbevel.R;

/**
 * The class row: opens the list of art classes; the class tapped is chosen.
 */
final class ClassificationClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final ScreeningSpecialActivity activity;

	ClassificationClickListener(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectPageBackListener.show(activity.titleBarSecond, activity.auctionLayout, activity.selectLayout, "选择分类");
		((ListView) activity.findViewById(R.id.city_listview)).setOnItemClickListener(this);
		activity.requestCities();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes classList, so the list on screen has to be in classList's
		// order.
		activity.classCode = activity.classList.get(position).getClassCode();
		activity.classificationText.setText(activity.classList.get(position).getName());
		activity.selectLayout.setVisibility(View.GONE);
		activity.auctionLayout.setVisibility(View.VISIBLE);
	}
}
