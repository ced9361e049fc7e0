package com.evberia.ac;

import android.animation.ValueAnimator;

/**
 * Each step of the animation that hides the art detail pager's title bar: the bar moves to the
 * animated y.
 */
final class HideBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final ArtDetailActivity activity;

	HideBarUpdateListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.titleBar.setY((Float) animation.getAnimatedValue());
	}
}
