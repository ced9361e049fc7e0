/*
 * Slides the special's search box in with the push-right animation and hides the title bar in its
 * place.
 */
package com.evberia.ac;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.Welbevel.R;

/**
 * The special's search button: slides the search box in over the title bar.
 */
final class SearchIconClickListener implements View.OnClickListener {
	private final SpecialArtActivity activity;

	SearchIconClickListener(SpecialArtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A box already showing is left alone, so repeated taps do not replay the animation.
		if (activity.searchLayout.getVisibility() != View.VISIBLE) {
			activity.searchLayout.setVisibility(View.VISIBLE);
			activity.searchLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
			activity.titleBar.setVisibility(View.GONE);
		}
	}
}
