/*
 * Adds keyword display, history-cleared and loading callbacks to PageView for search screens.
 */
package com.evberia.search;

import com.evberia.contract.PageView;

public interface SearchContract extends PageView {
    void showKeyword(String keyword);

    void onHistoryCleared();

    void setLoading(boolean loading);
}
