/*
 * At the end of the animation it listens to, sets the SwipeLayout's opened field to true, the
 * counterpart of SwipeCloseEndListener.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeOpenEndListener extends AnimatorListenerAdapter {
    final SwipeLayout swipeLayout;

    SwipeOpenEndListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        swipeLayout.opened = true;
    }
}
