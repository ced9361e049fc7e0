package com.evberia.ac;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.Welbevel.R;

/**
 * The lot list's search button: the title bar gives way to the search box.
 */
final class SearchClickListener implements View.OnClickListener {
	private final LotListActivity activity;

	SearchClickListener(LotListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The title bar is hidden, not removed; closing the search has to show it again.
		activity.titleBar.setVisibility(View.GONE);
		activity.searchLayout.setVisibility(View.VISIBLE);
		activity.searchLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
		// Focus goes to the box once it is visible, so typing can start at once.
		activity.searchEdit.requestFocus();
	}
}
