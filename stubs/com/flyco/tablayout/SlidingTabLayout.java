/*
 * Colours and sizes are fixed here; the library's tl_ styling attributes are not read from the
 * AttributeSet.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout 2.x's SlidingTabLayout: a scrollable row of text tabs bound to a
 * ViewPager, titled by its adapter's getPageTitle, with a line under the selected tab. A tap shows
 * that page; swiping the pager moves the selection.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int INDICATOR_COLOR = 0xff333333;
    private static final int TEXT_SELECT_COLOR = 0xff333333;
    private static final int TEXT_UNSELECT_COLOR = 0xff999999;

    private final LinearLayout tabsContainer;
    private final ArrayList<TextView> titleViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabSelection();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * A null pager, or one with no adapter, fails here with NullPointerException, where the
     * library throws IllegalStateException.
     */
    public void setViewPager(ViewPager vp) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        titleViews.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Tabs share the width by weight here, where the library by default sizes each tab to
            // its title plus padding.
            tabsContainer.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            titleViews.add(title);
        }
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab, smoothScroll);
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == currentTab ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        if (currentTab >= 0 && currentTab < titleViews.size()) {
            final TextView tab = titleViews.get(currentTab);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= titleViews.size()) {
            return;
        }
        TextView tab = titleViews.get(currentTab);
        float density = getResources().getDisplayMetrics().density;
        float lineHeight = 2 * density;
        float inset = tab.getPaddingLeft();
        canvas.drawRect(tab.getLeft() + inset, getHeight() - lineHeight,
                tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
