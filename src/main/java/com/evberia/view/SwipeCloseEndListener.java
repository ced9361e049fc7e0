/*
 * When the animation it listens to ends, sets the SwipeLayout's opened field to false;
 * SwipeOpenEndListener sets it to true.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeCloseEndListener extends AnimatorListenerAdapter {
    final SwipeLayout swipeLayout;

    SwipeCloseEndListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        swipeLayout.opened = false;
    }
}
