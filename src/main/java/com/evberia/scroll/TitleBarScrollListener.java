/*
 * Switches a detail title bar between its top and default looks as a RecyclerView scrolls, based
 * on how far the first item (position 0) has moved off the top. Scrolling down past the threshold
 * calls animateToTop, and scrolling back up within it calls animateToDefault. Until setThreshold
 * is called, neither animation fires.
 */
package com.evberia.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evberia.view.DetailTitleBarView;

public final class TitleBarScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final DetailTitleBarView titleBar;
    // -1 means no threshold has been set yet
    private int threshold;

    /**
     * The title bar may be null, in which case scrolling is tracked but nothing animates.
     */
    public TitleBarScrollListener(LinearLayoutManager mLinearLayoutManager, DetailTitleBarView titleBar) {
        this.layoutManager = mLinearLayoutManager;
        this.titleBar = titleBar;
        this.threshold = -1;
    }

    /**
     * Measured in pixels against the top offset of item 0, as returned by getTop.
     */
    public final void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Only delegates; the title bar reacts to scroll deltas in onScrolled, not to state changes.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only vertical movement matters: dx is ignored and dy == 0 does nothing.
        if (dy > 0) {
            int completePos = layoutManager.findFirstCompletelyVisibleItemPosition();
            int partPos = layoutManager.findFirstVisibleItemPosition();
            // Item 0 must still be partly on screen but no longer fully visible, so
            // findViewByPosition(0) returns a view.
            if (completePos != 0 && partPos == 0) {
                int top = layoutManager.findViewByPosition(0).getTop();
                // Example: threshold 200 and item 0 top at -250 gives abs 250 >= 200, so the bar
                // animates to top; at -150 nothing happens.
                if (threshold != -1 && Math.abs(top) >= threshold) {
                    if (titleBar != null) {
                        titleBar.animateToTop();
                    }
                }
            }
        } else if (dy < 0) {
            int completePos = layoutManager.findFirstCompletelyVisibleItemPosition();
            int partPos = layoutManager.findFirstVisibleItemPosition();
            // Either check means item 0 is on screen, so findViewByPosition(0) returns a view here
            // too.
            if (partPos == 0 || completePos == 0) {
                int top = layoutManager.findViewByPosition(0).getTop();
                // Example: threshold 200 and top at -120 gives 120 <= 200, so the bar returns to
                // default; the animation is requested again on every upward scroll event inside
                // that range.
                if (threshold != -1 && Math.abs(top) <= threshold) {
                    if (titleBar != null) {
                        titleBar.animateToDefault();
                    }
                }
            }

        }
    }
}
