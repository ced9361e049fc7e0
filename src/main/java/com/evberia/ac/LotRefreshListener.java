package com.evberia.ac;

import com.evberia.view.prlayout.OnRefreshListener;

/**
 * The lot classes pulled down: loads them again.
 */
final class LotRefreshListener implements OnRefreshListener {
	private final LotActivity activity;

	LotRefreshListener(LotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Each pull reloads all the classes.
		activity.loadData();
	}
}
