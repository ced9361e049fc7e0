package com.evberia.view;

import android.support.v4.view.ViewPager;

/**
 * FragmentViewPager's own page listener: keeps the page index and passes each change on to the
 * view's callback, when one is set.
 */
final class PageChangeHandler implements ViewPager.OnPageChangeListener {
    private final FragmentViewPager pager;

    PageChangeHandler(FragmentViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.viewCallback != null) {
            pager.viewCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the callback runs, so the callback sees the new index.
        pager.pageIndex = position;
        if (pager.viewCallback != null) {
            pager.viewCallback.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.viewCallback != null) {
            pager.viewCallback.onPageScrollStateChanged(state);
        }
    }
}
