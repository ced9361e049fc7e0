/*
 * Runs after the header has been laid out. It records the bottom bar's top offset on the activity
 * as selectedPosition, uses it as the scroll threshold for the title bar listener, and pushes the
 * header's measured height to the empty view.
 */
package com.evberia.special;

import android.view.View;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.scroll.TitleBarScrollListener;
import com.evberia.view.EmptyView;

import kotlin.jvm.internal.Intrinsics;

final class SpecialDetailPostLayoutRunnable implements Runnable {
    final SpecialDetailActivity activity;

    SpecialDetailPostLayoutRunnable(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Once the header is laid out, its bottom bar position drives the title bar and empty view offsets.
        SpecialDetailActivity target = this.activity;
        View header = this.activity.getHeaderView();
        if(header == null) {
            Intrinsics.throwNpe();
        }

        // Example: if rlBottom's top is 480 px, selectedPosition becomes 480 and the scroll
        // listener threshold is also 480.
        target.setSelectedPosition(((RelativeLayout)header.findViewById(R.id.rlBottom)).getTop());
        TitleBarScrollListener listener = this.activity.getScrollListener();
        if(listener != null) {
            listener.setThreshold(this.activity.getSelectedPosition());
        }

        // Only an empty view that already exists is offset; one created after this runs gets no
        // offset from here.
        if(this.activity.getEmptyView() != null) {
            EmptyView emptyView = this.activity.getEmptyView();
            if(emptyView == null) {
                Intrinsics.throwNpe();
            }

            View headerView = this.activity.getHeaderView();
            if(headerView == null) {
                Intrinsics.throwNpe();
            }

            emptyView.setImageViewOffsetTop(headerView.getMeasuredHeight());
        }

    }
}
