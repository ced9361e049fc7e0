package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

/**
 * One auction session as the session detail screen shows it: its name, its extra info rows
 * (organ, time ...) and its arts.
 */
public final class SessionDetailInfo extends BaseModelImpl implements Serializable {

    /**
     * A field missing from the reply stays null, so every getter may return null.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("extraInfo")
    private List<ExtraItemInfo> extraInfo;

    /**
     * Passed as Serializable, so ExtraItemInfo and ArtItemInfo must be Serializable too or writing
     * it fails.
     */
    @SerializedName("dataList")
    private List<ArtItemInfo> dataList;

    public final String getName() {
        return name;
    }

    public final List<ExtraItemInfo> getExtraInfo() {
        return extraInfo;
    }

    public final List<ArtItemInfo> getDataList() {
        return dataList;
    }
}
