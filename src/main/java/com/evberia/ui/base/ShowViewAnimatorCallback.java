/*
 * YoYo callback that makes the fragment's close view visible when called; getCloseView must return
 * a non-null view at that moment, or call throws.
 */
package com.evberia.ui.base;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

final class ShowViewAnimatorCallback implements YoYo.AnimatorCallback {
    final BaseAnimDialogFragment fragment;

    ShowViewAnimatorCallback(BaseAnimDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Animator animator) {
        View view = this.fragment.getCloseView();
        view.setVisibility(View.VISIBLE);
    }
}
