/*
 * Combines the search page defaults: a nested SearchArtStatusInfo, the history keyword list and a
 * list of hot keyword lists, each read from its named JSON key.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

import java.util.List;

public final class SearchDefaultInfo extends BaseModelImpl {

    @SerializedName("artStatus")
    private SearchArtStatusInfo artStatus;
    @SerializedName("historyKeywordsList")
    private List<String> historyKeywordsList;

    @SerializedName("hotKeywordsList")
    private List<? extends List<String>> hotKeywordsList;

    /**
     * Returns the stored outer list re-typed by an unchecked cast, not a copy; each inner list is
     * one group of keyword strings, and the result is null if the field was never set.
     */
    public final List<List<String>> getHotKeywordsList() {
        return (List<List<String>>) hotKeywordsList;
    }

    public final void setHotKeywordsList(List<? extends List<String>> hotKeywordsList) {
        this.hotKeywordsList = hotKeywordsList;
    }

    public final SearchArtStatusInfo getArtStatus() {
        return artStatus;
    }

    public final void setArtStatus(SearchArtStatusInfo artStatus) {
        this.artStatus = artStatus;
    }

    public final List<String> getHistoryKeywordsList() {
        return historyKeywordsList;
    }

    public final void setHistoryKeywordsList(List<String> historyKeywordsList) {
        this.historyKeywordsList = historyKeywordsList;
    }
}
