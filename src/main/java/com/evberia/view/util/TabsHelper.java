/*
 * Builds one TextView tab per string in the container and keeps one of them highlighted. setTabs
 * and tab clicks both go through selectTab, which recolours every tab, passes the chosen tab to
 * the ColumnHorizontalScrollView's setup and scrolls the row so the tab is centred. Only a click
 * notifies the OnYearSelectedListener; setTabs does not. Each tab's tag holds its index, which is
 * how onClick finds its position.
 */
package com.evberia.view.util;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.view.ColumnHorizontalScrollView;

import java.util.List;

/**
 * Fills a horizontally scrolling row with one tab per year. A tapped tab is highlighted, scrolled
 * to the middle of the row and reported to the OnYearSelectedListener.
 */
public class TabsHelper implements View.OnClickListener {
    private final Activity activity;
    private final LinearLayout container;
    private final ColumnHorizontalScrollView scrollView;
    private OnYearSelectedListener listener;

    public TabsHelper(Activity activity, LinearLayout container, ColumnHorizontalScrollView scrollView) {
        this.activity = activity;
        this.container = container;
        this.scrollView = scrollView;
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabs(List<String> tabs, int selected) {
        container.removeAllViews();
        // 12dp side padding; each tab is as wide as its text plus padding and as tall as the row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(activity);
            tab.setText(tabs.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            // Read back in onClick as an Integer position, so the tag must stay the index.
            tab.setTag(i);
            tab.setOnClickListener(this);
            container.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selectTab(selected);
    }

    private void selectTab(int selected) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            tab.setTextColor(ContextCompat.getColor(activity, i == selected ? R.color.green_18 : R.color.black_66));
        }
        // getChildAt returns null for an index outside the tabs, so an out-of-range selection only
        // leaves every tab in the plain colour and skips the scroll.
        View tab = container.getChildAt(selected);
        if (tab != null) {
            scrollView.setup(activity, selected, tab);
            // Scroll x that puts the tab's centre in the middle of the visible row; e.g. tab left
            // 400, width 120, row 360 wide gives 400 + 60 - 180 = 280.
            scrollView.smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        selectTab(position);
        // The listener is optional; without one a tap only moves the highlight.
        if (listener != null) {
            listener.onYearSelected(position);
        }
    }
}
