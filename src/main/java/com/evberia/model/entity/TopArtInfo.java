/*
 * Wraps one list of art items; the list may be of any ArtItemInfo subtype, and getDataList returns
 * it through an unchecked cast.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

public final class TopArtInfo extends BaseModelImpl implements Serializable {

    @SerializedName("dataList")
    private List<? extends ArtItemInfo> dataList;

    public final List<ArtItemInfo> getDataList() {
        return (List<ArtItemInfo>) dataList;
    }

    public final void setDataList(List<? extends ArtItemInfo> dataList) {
        this.dataList = dataList;
    }
}
