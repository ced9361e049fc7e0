package com.evberia.view.OverlayListView;

import android.widget.AbsListView;

/**
 * Scroll callbacks an OverlayListView passes on; the list keeps its own OnScrollListener slot for
 * moving the overlay.
 */
public interface OnOverlayListViewScrollListener {
    /**
     * Called after the list has placed the overlay for firstVisibleItem.
     */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onScrollStateChanged(AbsListView view, int scrollState);
}
