package com.evberia.ac;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Each step of the animation that shows or hides an art detail screen's title bar: the bar moves
 * to the animated y.
 */
final class TitleBarMoveListener implements ValueAnimator.AnimatorUpdateListener {
	private final View titleBar;

	TitleBarMoveListener(View titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast fails at each step.
		titleBar.setY((Float) animation.getAnimatedValue());
	}
}
