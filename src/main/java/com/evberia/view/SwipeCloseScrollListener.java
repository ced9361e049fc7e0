/*
 * On each frame, scrolls the SwipeLayout horizontally to the animator's value, with y kept at 0;
 * the cast needs Integer values, or it throws ClassCastException.
 */
package com.evberia.view;

import android.animation.ValueAnimator;

class SwipeCloseScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeLayout swipeLayout;

    SwipeCloseScrollListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        swipeLayout.scrollTo(v, 0);
    }
}
