/*
 * Animator listener that moves a DetailTitleBarView into its top state. At the start it sets
 * rlBack's bottom to the stored view height, shows flTop and hides rlBack. At the end it applies
 * the top-style icons, hides flTop, shows rlBack and stores STATUS_TOP in the bar's current-status
 * holder.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

public final class TopAnimListener extends AnimatorListenerAdapter {
    final DetailTitleBarView titleBar;

    TopAnimListener(DetailTitleBarView view) {
        this.titleBar = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.titleBar.applyStyleIcons(R.style.DetailTitleBarTopStyle);
        FrameLayout topLayout = (FrameLayout)this.titleBar.findViewById(R.id.flTop);
        topLayout.setVisibility(View.INVISIBLE);

        RelativeLayout backLayout = (RelativeLayout)this.titleBar.findViewById(R.id.rlBack);
        backLayout.setVisibility(View.VISIBLE);

        this.titleBar.getMCurrentStatus().set(this.titleBar.getSTATUS_TOP());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        RelativeLayout backLayout = (RelativeLayout)this.titleBar.findViewById(R.id.rlBack);
        // Uses the height that InitRunnable stores. setBottom moves the view's edge directly, so a
        // later layout pass can replace it.
        backLayout.setBottom(this.titleBar.getMViewHeight());

        FrameLayout topLayout = (FrameLayout)this.titleBar.findViewById(R.id.flTop);
        topLayout.setVisibility(View.VISIBLE);

        // This is the same rlBack view looked up again; it stays hidden for the whole animation
        // and is shown only in onAnimationEnd.
        RelativeLayout hiddenBackLayout = (RelativeLayout)this.titleBar.findViewById(R.id.rlBack);
        hiddenBackLayout.setVisibility(View.INVISIBLE);
    }
}
