/*
 * Deferred task that moves the empty view's image down by the header's measured height so the
 * image sits below the header; it does nothing when the activity has no empty view.
 */
package com.evberia.special;

import android.view.View;

import com.evberia.view.EmptyView;

import kotlin.jvm.internal.Intrinsics;

final class RoundViewOffsetRunnable implements Runnable {
    final RoundViewSetupRunnable parent;

    RoundViewOffsetRunnable(RoundViewSetupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.activity.getEmptyView() != null) {
            EmptyView emptyView = parent.activity.getEmptyView();
            if (emptyView == null) {
                Intrinsics.throwNpe();
            }

            // The header must exist here; a null header throws NullPointerException.
            View headerView = parent.activity.getHeaderView();
            if (headerView == null) {
                Intrinsics.throwNpe();
            }

            emptyView.setImageViewOffsetTop(headerView.getMeasuredHeight());
        }

    }
}
