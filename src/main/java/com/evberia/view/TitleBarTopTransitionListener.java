/*
 * Drives an ArtDetailTitleBarView into its top state around an animation. At the start flTop is
 * shown and rlBack is hidden; at the end the top style is applied, flTop is hidden, rlBack is
 * shown and STATUS_TOP is recorded.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.Welbevel.R;

public final class TitleBarTopTransitionListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationStart(Animator animation) {
        // setBottom moves rlBack's bottom edge to getMViewHeight directly, without a layout pass.
        titleBar.findViewById(R.id.rlBack).setBottom(titleBar.getMViewHeight());
        titleBar.findViewById(R.id.flTop).setVisibility(View.VISIBLE);
        titleBar.findViewById(R.id.rlBack).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        titleBar.applyStyle(R.style.ArtDetailTitleBarTopStyle);
        titleBar.findViewById(R.id.flTop).setVisibility(View.INVISIBLE);
        titleBar.findViewById(R.id.rlBack).setVisibility(View.VISIBLE);
        titleBar.getMCurrentStatus().set(titleBar.getSTATUS_TOP());
    }

    TitleBarTopTransitionListener(ArtDetailTitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    final ArtDetailTitleBarView titleBar;
}
