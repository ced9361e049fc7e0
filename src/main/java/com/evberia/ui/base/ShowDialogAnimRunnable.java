/*
 * Runnable that plays the slide-in animation on the fragment's panel for 200 ms. A start callback
 * makes the panel visible, and an end callback calls onPanelHidden. Both callbacks reach the
 * fragment through this runnable's fragment field.
 */
package com.evberia.ui.base;

import com.daimajia.androidanimations.library.YoYo;

final class ShowDialogAnimRunnable implements Runnable {
    final BaseAnimDialogFragment fragment;
    final SlideInAnimator animator;

    ShowDialogAnimRunnable(BaseAnimDialogFragment fragment, SlideInAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public final void run() {
        YoYo.with(this.animator)
                .duration(200)
                .onStart(new ShowViewOnStartCallback(this))
                .onEnd(new DismissOnEndCallback(this))
                .playOn(this.fragment.getPanelView());
    }
}
