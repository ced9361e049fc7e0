package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The lot classes' search button: opens the search on its lot tab.
 */
final class LotSearchClickListener implements View.OnClickListener {
	private final LotActivity activity;

	LotSearchClickListener(LotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchMainActivity.class).putExtra("curItem", 0));
	}
}
