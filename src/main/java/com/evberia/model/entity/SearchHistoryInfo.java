package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search history of one search type: the keywords, newest first as the server sends them.
 */
public final class SearchHistoryInfo extends BaseModelImpl {
    /**
     * Null when the reply has no "dataList", so check before reading.
     */
    @SerializedName("dataList")
    private List<String> dataList;

    public final List<String> getDataList() {
        return dataList;
    }

    public final void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}
