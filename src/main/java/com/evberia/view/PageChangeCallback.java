package com.evberia.view;

/**
 * Page callbacks for scroll state, scroll progress and selection.
 */
public interface PageChangeCallback {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
