/*
 * Start callback for ShowDialogAnimRunnable's slide-in: it makes the panel visible as the
 * animation begins, so the panel can stay hidden until then.
 */
package com.evberia.ui.base;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

final class ShowViewOnStartCallback implements YoYo.AnimatorCallback {
    final ShowDialogAnimRunnable runnable;

    ShowViewOnStartCallback(ShowDialogAnimRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void call(Animator it) {
        View view = this.runnable.fragment.getPanelView();
        view.setVisibility(View.VISIBLE);
    }
}
