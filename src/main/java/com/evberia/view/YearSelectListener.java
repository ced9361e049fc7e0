package com.evberia.view;

/**
 * Receives the key of the chosen year row and the first two entries of its value list.
 */
public interface YearSelectListener {
    void onYearSelected(String selectID, String year, String season);
}
