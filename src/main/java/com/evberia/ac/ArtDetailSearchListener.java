package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The art detail pager's search button: opens the search on its lot tab.
 */
final class ArtDetailSearchListener implements View.OnClickListener {
	private final ArtDetailActivity activity;

	ArtDetailSearchListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchMainActivity.class).putExtra("curItem", 0));
	}
}
