/*
 * YoYo end callback for ShowDialogAnimRunnable: when the slide-in finishes, it calls onPanelHidden
 * on that runnable's fragment.
 */
package com.evberia.ui.base;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

final class DismissOnEndCallback implements YoYo.AnimatorCallback {
    final ShowDialogAnimRunnable runnable;

    DismissOnEndCallback(ShowDialogAnimRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void call(Animator it) {
        this.runnable.fragment.onPanelHidden();
    }
}
