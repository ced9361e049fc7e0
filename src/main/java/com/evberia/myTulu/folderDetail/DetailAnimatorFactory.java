/*
 * Supplies the list adapter's per-item animation. Outside manage mode it returns no animators, so
 * items appear without motion. In manage mode each item's front layer slides to x = 60dp, and its
 * check image becomes visible once the slide ends.
 */
package com.evberia.myTulu.folderDetail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.chad.library.adapter.base.animation.BaseAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class DetailAnimatorFactory implements BaseAnimation {
	final FolderDetailFragment fragment;

	@Override
	public Animator[] getAnimators(View itemView) {
		// Items are only animated while in manage mode
		if (!this.fragment.isManageMode()) {
			return new Animator[0];
		} else {
			View selector = null;
			if (itemView != null) {
				selector = itemView.findViewById(R.id.rlFront);
			}

			View manageCover = null;
			if (itemView != null) {
				manageCover = itemView.findViewById(R.id.ivCheckImage);
			}

			// With only one value given, the animator starts from the view's current x and ends at
			// 60dp converted to pixels for the fragment's context.
			ObjectAnimator anim = ObjectAnimator.ofFloat(selector, "x", new float[]{AndroidUtils.dpToPx(FolderDetailFragment.contextOf(this.fragment), 60.0F)});
			// The check image is revealed only after the slide finishes, through
			// ShowViewOnEndListener.
			anim.addListener((Animator.AnimatorListener) (new ShowViewOnEndListener(manageCover)));
			Animator animator = (Animator) anim;
			Intrinsics.checkExpressionValueIsNotNull(anim, "anim");
			return new Animator[]{animator};
		}
	}

	DetailAnimatorFactory(FolderDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
