package com.evberia.view;

/**
 * Page callbacks of a LazyViewPager: scroll state, scroll progress and selection.
 */
public interface LazyPageChangeListener {
    void onPageScrollStateChanged(int state);

    /**
     * Positions and offsets are passed on as the pager reports them.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
