package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The lot classes' "recommended lots" row: opens the recommended lots.
 */
final class RecommendClickListener implements View.OnClickListener {
	private final LotActivity activity;

	RecommendClickListener(LotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes no extras, so nothing from this screen is carried to the recommended lots.
		activity.startActivity(new Intent(activity, LotRecommendActivity.class));
	}
}
