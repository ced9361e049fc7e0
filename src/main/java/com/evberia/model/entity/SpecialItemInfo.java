/*
 * Describes one special-topic entry, used for example in SpecialDetailInfo's aboutSpecial list: a
 * cover picture, name, code, int status, a total kept as a String, and a list of extra items.
 * Gson's SerializedName maps each key to its field.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class SpecialItemInfo implements Serializable {

    @SerializedName("coverPic")
    private String coverPic;

    @SerializedName("extraInfo")
    private List<? extends ExtraItemInfo> extraInfo;

    @SerializedName("name")
    private String name;

    @SerializedName("specialCode")
    private String specialCode;

    @SerializedName("status")
    private int status;

    /**
     * A String, not a number, so it passes through exactly as received, and any arithmetic on it
     * needs parsing first.
     */
    @SerializedName("total")
    private String total;

    public final String getCoverPic() {
        return coverPic;
    }

    public final void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    /**
     * Returns the stored list through an unchecked cast, not a copy, or null if none was set.
     */
    public final List<ExtraItemInfo> getExtraInfo() {
        return (List<ExtraItemInfo>) extraInfo;
    }

    public final void setExtraInfo(List<? extends ExtraItemInfo> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSpecialCode() {
        return specialCode;
    }

    public final void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getTotal() {
        return total;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
}
