package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The art detail's search button: opens the search on its lot tab.
 */
final class DetailSearchClickListener implements View.OnClickListener {
	private final ArtDetailNetActivity activity;

	DetailSearchClickListener(ArtDetailNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchMainActivity.class).putExtra("curItem", 0));
	}
}
