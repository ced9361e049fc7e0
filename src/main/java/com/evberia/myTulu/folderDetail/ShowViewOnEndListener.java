/*
 * Makes its view visible once an animation ends and ignores a null view; DetailAnimatorFactory
 * uses it to reveal each item's check image after the slide.
 */
package com.evberia.myTulu.folderDetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowViewOnEndListener extends AnimatorListenerAdapter {
	final View view;

	@Override
	public void onAnimationEnd(Animator animation) {
		if (this.view != null) {
			this.view.setVisibility(View.VISIBLE);
		}
	}
	ShowViewOnEndListener(View view) {
		super();
		this.view = view;
	}
}
