/*
 * Item animation for the art list adapter. In edit mode, each item's content wrapper slides to an
 * x of 60dp, and the selection layout becomes visible when the slide ends. Outside edit mode, no
 * animators are returned.
 */
package com.evberia.myTulu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.chad.library.adapter.base.animation.BaseAnimation;

public final class SlideAnimatorProvider implements BaseAnimation {
    final MainMyTuluFragment fragment;

    SlideAnimatorProvider(MainMyTuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // The empty array is the no-animation result used outside edit mode.
        Animator[] animators = new Animator[0];
        if (this.fragment.isEditMode()) {
            // A null item view gives null targets, and VisibleOnEndListener checks for null before
            // setting visibility.
            View selectedView = view != null ? view.findViewById(R.id.rl_artinfo_wrapper) : null;
            View editLayout = view != null ? view.findViewById(R.id.ly_select) : null;
            // Slide the selection icon in, then reveal the edit layout
            ObjectAnimator anim = ObjectAnimator.ofFloat(selectedView, "x", new float[]{AndroidUtils.dpToPx(this.fragment.getContext(), 60.0F)});
            anim.addListener((Animator.AnimatorListener) new VisibleOnEndListener(editLayout));
            animators = new Animator[]{(Animator) anim};
        }

        return animators;
    }
}
