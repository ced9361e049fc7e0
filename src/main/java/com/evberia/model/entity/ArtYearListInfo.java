/*
 * A key plus a list of strings, filled by Gson from the "key" and "val" entries; unlike most beans
 * here it is not Serializable.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ArtYearListInfo {
    @SerializedName("key")
    private String key;
    @SerializedName("val")
    private List<String> val;

    public final String getKey() {
        return key;
    }

    /**
     * Returns the stored list itself, or null when the "val" entry was missing.
     */
    public final List<String> getVal() {
        return val;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setVal(List<String> val) {
        this.val = val;
    }
}
