/*
 * Runnable that plays the given slide-out animator on the fragment's panel view for 200 ms using
 * the YoYo animation library.
 */
package com.evberia.ui.base;

import com.daimajia.androidanimations.library.YoYo;

final class AnimatorStartRunnable implements Runnable {
    final BaseAnimDialogFragment fragment;
    final SlideOutAnimator animator;

    AnimatorStartRunnable(BaseAnimDialogFragment fragment, SlideOutAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public final void run() {
        // The panel view is fetched only when run executes, so it must exist by then.
        YoYo.with(animator)
                .duration(200)
                .playOn(this.fragment.getPanelView());
    }
}
