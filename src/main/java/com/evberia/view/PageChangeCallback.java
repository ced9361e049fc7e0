package com.evberia.view;

/**
 * Page callbacks for scroll state, scroll progress and selection, and for a swipe made while the
 * pager's own paging is off (left or right).
 */
public interface PageChangeCallback {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onSwipe(boolean left, boolean right);
}
