package com.evberia.view.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * LayoutManager that places items left to right and starts a new line when the next item does not
 * fit. It lays out all items at once and does not scroll.
 */
public class AutoLinefeedManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped first, so every layout pass places every item again from the
        // start.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int lineHeight = 0;
        // Every item is laid out, on screen or not, as no scrolling is handled.
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // A new line starts only if the current one already holds an item, so an item wider
            // than the row sits alone on its own line.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                // The next line starts below the tallest item of the line just finished.
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(view, left, top, left + width, top + height);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
