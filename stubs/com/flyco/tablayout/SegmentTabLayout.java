/*
 * Colours are fixed here; the library's tl_ styling attributes are not read.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for FlycoTabLayout 2.x's SegmentTabLayout: a segmented control of text tabs inside a
 * rounded frame; the selected segment is filled. A tap selects the segment and reports it to the
 * OnTabSelectListener.
 */
public class SegmentTabLayout extends TabRow {

    private static final int INDICATOR_COLOR = 0xff333333;
    private static final int TEXT_UNSELECT_COLOR = 0xff333333;
    private static final int TEXT_SELECT_COLOR = 0xffffffff;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(3 * density);
        frame.setStroke(Math.max(1, (int) density), INDICATOR_COLOR);
        setBackground(frame);
    }

    /**
     * An empty array gives an empty frame here, where the library throws IllegalStateException.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        titleViews.clear();
        for (String text : titles) {
            TextView title = newTitle(text);
            addTab(title, title);
        }
        tabsAdded();
    }

    @Override
    void updateTabSelection() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            TextView title = titleViews.get(i);
            title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(INDICATOR_COLOR);
                title.setBackground(fill);
            } else {
                title.setBackground(null);
            }
        }
    }
}
