package com.evberia.ac;

import android.animation.ValueAnimator;

/**
 * Each step of the animation that shows the art detail's title bar: the bar moves to the animated
 * y.
 */
final class ShowAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final ArtDetailNetActivity activity;

	ShowAnimatorUpdateListener(ArtDetailNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.titleBar.setY((Float) animation.getAnimatedValue());
	}
}
