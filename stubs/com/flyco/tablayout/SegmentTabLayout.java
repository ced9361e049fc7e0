package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout 2.x's SegmentTabLayout: a segmented control of text tabs inside a
 * rounded frame; the selected segment is filled. A tap selects the segment and reports it to the
 * OnTabSelectListener.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int INDICATOR_COLOR = 0xff333333;
    private static final int TEXT_UNSELECT_COLOR = 0xff333333;
    private static final int TEXT_SELECT_COLOR = 0xffffffff;

    private final ArrayList<TextView> titleViews = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(3 * density);
        frame.setStroke(Math.max(1, (int) density), INDICATOR_COLOR);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        titleViews.clear();
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setGravity(Gravity.CENTER);
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            titleViews.add(title);
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabSelection() {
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
