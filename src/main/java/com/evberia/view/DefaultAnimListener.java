/*
 * Animator listener that returns a DetailTitleBarView to its default state. At the start it hides
 * the flTop frame and shows rlBack. At the end it applies the default-style icons, hides rlBack
 * and stores STATUS_DEFAULT in the bar's current-status holder.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

public final class DefaultAnimListener extends AnimatorListenerAdapter {
    final DetailTitleBarView titleBar;

    DefaultAnimListener(DetailTitleBarView view) {
        this.titleBar = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.titleBar.applyStyleIcons(R.style.DetailTitleBarDefaultStyle);
        RelativeLayout backLayout = (RelativeLayout)this.titleBar.findViewById(R.id.rlBack);
        backLayout.setVisibility(View.INVISIBLE);

        // The status changes only once the animation ends, so while it runs the bar still reports
        // its previous status.
        this.titleBar.getMCurrentStatus().set(this.titleBar.getSTATUS_DEFAULT());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FrameLayout topLayout = (FrameLayout)this.titleBar.findViewById(R.id.flTop);
        topLayout.setVisibility(View.INVISIBLE);

        RelativeLayout backLayout = (RelativeLayout)this.titleBar.findViewById(R.id.rlBack);
        backLayout.setVisibility(View.VISIBLE);
    }
}
