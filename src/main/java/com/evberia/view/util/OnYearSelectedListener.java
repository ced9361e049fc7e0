package com.evberia.view.util;

/**
 * Receives the position of the year tab tapped in a TabsHelper.
 */
public interface OnYearSelectedListener {
    /**
     * position indexes the list last passed to TabsHelper.setTabs.
     */
    void onYearSelected(int position);
}
