/*
 * ScrollView that reports scrolling to one optional OverlayScrollListener. computeScroll passes
 * the current scrollY and fling passes the fling velocity, each after the superclass has run. It
 * also holds a plain string through getTags and setTags, kept apart from View's own tag.
 */
package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class OverlayScrollView extends ScrollView {

    private String tag;

    @Override
    public void computeScroll() {
        // Called first so that getScrollY already reflects the scroller's latest step.
        super.computeScroll();
        // computeScroll can also run on draws that did not scroll, so the listener may get the
        // same value repeatedly.
        if (scrollListener != null) {
            OverlayScrollListener overlayScrollListener = this.scrollListener;
            overlayScrollListener.onScrollChanged(getScrollY());
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        if (scrollListener != null) {
            OverlayScrollListener overlayScrollListener = this.scrollListener;
            overlayScrollListener.onFling(velocityY);
        }
    }

    public final String getTags() {
        return this.tag;
    }

    public OverlayScrollView(Context context) {
        super(context);
    }

    public OverlayScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayScrollView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OverlayScrollView(Context context,
            AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private OverlayScrollListener scrollListener;

    public final void setTags(String tags) {
        tag = tags;
    }

    /**
     * Replaces any earlier listener. Passing null turns both callbacks off.
     */
    public final void setOnScrollListener(OverlayScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }
}
