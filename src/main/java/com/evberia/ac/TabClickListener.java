package com.evberia.ac;

import android.view.View;

/**
 * A recommended lots' tab tapped (its view id is its index): the tab is chosen and the list is
 * loaded again for its class.
 */
final class TabClickListener implements View.OnClickListener {
	private final LotRecommendActivity activity;

	TabClickListener(LotRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tapped view's id is used as the tab index and as the index into catList, so tab ids
		// must run from 0.
		activity.selectTab(v.getId());
		activity.requestKeyword = activity.catList.get(v.getId()).getClassCode();
		activity.loadData(true);
	}
}
