/*
 * Posted to the header so it runs after layout, when positions and sizes are known; it records
 * where the header's bottom row starts and applies that to scrolling and the empty view.
 */
package com.evberia.organ.detail;

import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.scroll.TitleBarScrollListener;
import com.evberia.view.EmptyView;

final class OffsetRunnable implements Runnable {
	final OrganDetailActivity activity;

	OffsetRunnable(OrganDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// getTop is measured from the row's parent, and that offset becomes the scroll listener's
		// threshold.
		this.activity.setBottomRowTop(((RelativeLayout) this.activity.getHeaderView().findViewById(R.id.rlBottom)).getTop());
		TitleBarScrollListener scrollListener = this.activity.getScrollListener();
		if (scrollListener != null) {
			scrollListener.setThreshold(this.activity.getBottomRowTop());
		}

		if (this.activity.getEmptyView() != null) {
			EmptyView emptyView = this.activity.getEmptyView();
			emptyView.setImageViewOffsetTop(this.activity.getHeaderView().getMeasuredHeight());
		}

	}
}
