package com.evberia.ui.base;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

/**
 * YoYo animation callback that dismisses the fragment at once through dismissNow, whatever
 * Animator it is given.
 */
final class DismissAnimatorCallback implements YoYo.AnimatorCallback {
    final BaseAnimDialogFragment fragment;

    DismissAnimatorCallback(BaseAnimDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Animator it) {
        this.fragment.dismissNow();
    }
}
