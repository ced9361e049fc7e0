package com.evberia.ac;

import android.animation.ValueAnimator;

/**
 * Each step of the animation that shows the art detail pager's title bar: the bar moves to the
 * animated y.
 */
final class ShowBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final ArtDetailActivity activity;

	ShowBarUpdateListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.titleBar.setY((Float) animation.getAnimatedValue());
	}
}
