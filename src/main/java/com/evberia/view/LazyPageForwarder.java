/*
 * Relays each ViewPager page event to the pager's current LazyPageChangeListener. It holds the
 * pager rather than the listener and stores nothing else.
 */
package com.evberia.view;

import android.support.v4.view.ViewPager;

/**
 * Passes the page events of a LazyViewPager on to its LazyPageChangeListener, if one is set.
 */
final class LazyPageForwarder implements ViewPager.OnPageChangeListener {
    final LazyViewPager pager;

    LazyPageForwarder(LazyViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The listener is looked up on every event, so one set or replaced after the pager is
        // built still gets events. While none is set, the event is dropped.
        if (pager.getLazyPageChangeListener() != null) {
            pager.getLazyPageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.getLazyPageChangeListener() != null) {
            pager.getLazyPageChangeListener().onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.getLazyPageChangeListener() != null) {
            pager.getLazyPageChangeListener().onPageScrollStateChanged(state);
        }
    }
}
