/*
 * ListView that, after each layout pass, brings a pending position into view about a third of the
 * way down. It either jumps there, or smooth-scrolls after first jumping near the target to keep
 * the animation short.
 */
package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoScrollListView extends ListView {

    private int pendingPosition = ListView.INVALID_POSITION;

    private boolean smoothScrollEnabled;

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (pendingPosition == ListView.INVALID_POSITION) {
            return;
        }
        int position = pendingPosition;
        // Cleared before scrolling, so the extra layout passes below do not repeat the scroll.
        pendingPosition = ListView.INVALID_POSITION;
        // Adding 1 treats the top visible row as outside, so a target partly hidden there still
        // gets scrolled.
        int first = getFirstVisiblePosition() + 1;
        int last = getLastVisiblePosition();
        if (position >= first && position <= last) {
            return;
        }
        int offset = (int) (getHeight() * 0.33f);
        if (!smoothScrollEnabled) {
            setSelectionFromTop(position, offset);
            super.layoutChildren();
            return;
        }

        // Example: with rows 10 to 20 visible, first is 11, last is 20 and range is 18. A target
        // of 50 jumps to 32 and smooth-scrolls the last 18 rows. A target of 2 computes 20, which
        // is not above 11, so it only smooth-scrolls.
        int range = ((last - first) * 2);

        if (position < first) {
            int next = position + range;
            if (next >= getCount()) {
                next = getCount() - 1;
            }
            if (next < first) {
                setSelection(next);
                super.layoutChildren();
            }
        } else {
            int next = position - range;
            if (next < 0) {
                next = 0;
            }
            if (next > last) {
                setSelection(next);
                super.layoutChildren();
            }
        }
        smoothScrollToPositionFromTop(position, offset);
    }
}
