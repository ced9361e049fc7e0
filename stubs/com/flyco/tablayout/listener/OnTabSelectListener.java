package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout 2.x's OnTabSelectListener: told when a tab is tapped.
 */
public interface OnTabSelectListener {
    /** A tab other than the selected one was tapped and is now selected. */
    void onTabSelect(int position);

    /** The already selected tab was tapped again. */
    void onTabReselect(int position);
}
