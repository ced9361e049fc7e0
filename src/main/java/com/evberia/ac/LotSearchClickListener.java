package com.evberia.ac;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The search button of the lot classes and of the art detail screens: opens the search on its lot
 * tab.
 */
final class LotSearchClickListener implements View.OnClickListener {
	/**
	 * Any activity type, so the lot classes and the art detail screens share this listener.
	 */
	private final Activity activity;

	LotSearchClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// "curItem" 0 opens the search on its lot tab.
		activity.startActivity(new Intent(activity, SearchMainActivity.class).putExtra("curItem", 0));
	}
}
