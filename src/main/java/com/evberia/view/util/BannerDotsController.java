/*
 * Builds one dot view per banner page in a LinearLayout and recolours the dots as the ViewPager
 * reports page changes. initDots has to run first: it sets count, creates the dots, highlights the
 * starting one and registers this object as the pager's page listener, after which onPageSelected
 * maps each page position onto a dot.
 */
package com.evberia.view.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.Welbevel.R;

/**
 * Row of page dots under a banner pager. The dot of the shown page is highlighted.
 */
public class BannerDotsController implements ViewPager.OnPageChangeListener {
    private final Context context;
    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    /**
     * Stays 0 until initDots, which keeps onPageSelected from taking a modulo by zero.
     */
    private int count;

    public BannerDotsController(Context context, ViewPager viewPager, LinearLayout dotsLayout) {
        this.context = context;
        this.viewPager = viewPager;
        this.dotsLayout = dotsLayout;
    }

    /**
     * Puts count dots into the layout, selected highlighted, and follows the pager from then on.
     */
    public void initDots(int count, int selected) {
        this.count = count;
        dotsLayout.removeAllViews();
        // 6dp dots with half that as margin on each side; e.g. at density 2 each dot is 12px with
        // 6px either side, 24px per dot.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dotsLayout.addView(dot, params);
        }
        selectDot(selected);
        // Set after the first highlight so the pager drives the dots from now on; this setter
        // replaces any listener set the same way.
        viewPager.setOnPageChangeListener(this);
    }

    private void selectDot(int selected) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            // A new oval drawable per dot on every call, white for the selected index and gray for
            // the rest; an index outside the dots leaves all of them gray.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(context, i == selected ? R.color.white : R.color.gray_99));
            dotsLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (count > 0) {
            // The modulo wraps positions beyond the dot count: with 3 dots, page 7 highlights dot
            // 1.
            selectDot(position % count);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
