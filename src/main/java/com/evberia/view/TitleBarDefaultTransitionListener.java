/*
 * Drives an ArtDetailTitleBarView into its default state around an animation. At the start it
 * hides flTop and shows rlBack; at the end it applies the default style, hides rlBack and records
 * STATUS_DEFAULT.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import app.Welbevel.R;

public final class TitleBarDefaultTransitionListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationStart(Animator animation) {
        titleBar.findViewById(R.id.flTop).setVisibility(View.INVISIBLE);
        ((RelativeLayout) titleBar.findViewById(R.id.rlBack)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        titleBar.applyStyle(R.style.ArtDetailTitleBarDefaultStyle);
        ((RelativeLayout) titleBar.findViewById(R.id.rlBack)).setVisibility(View.INVISIBLE);
        // The status changes only at the end, so during the animation it still holds the previous
        // status.
        titleBar.getMCurrentStatus().set(titleBar.getSTATUS_DEFAULT());
    }

    TitleBarDefaultTransitionListener(ArtDetailTitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    final ArtDetailTitleBarView titleBar;
}
