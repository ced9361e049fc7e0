/*
 * Callback for a tapped search keyword, given the clicked view and its text.
 */
package com.evberia.search;

import android.view.View;

public interface OnSearchItemClickListener {
    void onSearchItemClick(View view, String keyword);
}
