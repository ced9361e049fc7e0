/*
 * Contract for the search screen on top of PageView: show hot keyword groups, show history
 * keywords and clear history.
 */
package com.evberia.search;

import com.evberia.contract.PageView;

import java.util.List;

public interface SearchView extends PageView {
    /**
     * Each inner list is one group of hot keywords.
     */
    void showHotKeywords(List<? extends List<String>> list);

    void showHistoryKeywords(List<String> list);

    void clearHistory();
}
