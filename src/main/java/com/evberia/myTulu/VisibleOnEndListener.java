/*
 * Animator listener that makes its target view visible when the animation ends and does nothing
 * for a null target.
 */
package com.evberia.myTulu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibleOnEndListener extends AnimatorListenerAdapter {
    final View targetView;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.targetView != null) {
            this.targetView.setVisibility(View.VISIBLE);
        }

    }

    VisibleOnEndListener(View targetView) {
        this.targetView = targetView;
    }
}
