package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Part of the FlycoTabLayout stand-in: what CommonTabLayout and SegmentTabLayout share, a row of
 * equal tabs with a title each, one of them current; a tap selects the tab and reports it to the
 * OnTabSelectListener (a tap on the current tab reports a reselect).
 */
abstract class TabRow extends LinearLayout {

    final ArrayList<TextView> titleViews = new ArrayList<>();
    int currentTab;
    private OnTabSelectListener listener;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    TextView newTitle(String text) {
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setGravity(Gravity.CENTER);
        return title;
    }

    /** Adds tab as the next tab of the row; title is its title view. */
    void addTab(View tab, TextView title) {
        final int position = titleViews.size();
        tab.setOnClickListener(new OnClickListener() {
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
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        titleViews.add(title);
    }

    /** Ends setTabData: a current tab past the new tabs falls back to the first. */
    void tabsAdded() {
        if (currentTab >= titleViews.size()) {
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

    abstract void updateTabSelection();
}
