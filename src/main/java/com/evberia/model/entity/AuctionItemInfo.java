/*
 * Serializable auction list entry filled by Gson from the annotated keys. Unlike AuctionDetailInfo
 * it has no response code, picture URL or share message, but it adds isAd and a morepage value.
 * Its extraInfo list follows the same wildcard-and-cast pattern.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AuctionItemInfo implements Serializable {
    @SerializedName("isAd")
    private int isAd;
    /**
     * The JSON key is morePage while the field and its accessors use morepage, so this annotation
     * is the only thing tying them together.
     */
    @SerializedName("morePage")
    private int morepage;
    @SerializedName("extraInfo")
    private List<? extends ExtraItemInfo> extraInfo;
    @SerializedName("name")
    private String name;
    @SerializedName("sessionCode")
    private String sessionCode;
    @SerializedName("specialsList")
    private List<SpecialItemInfo> specialsList;
    @SerializedName("status")
    private int status;

    @SuppressWarnings("unchecked")
    public final List<ExtraItemInfo> getExtraInfo() {
        return (List<ExtraItemInfo>) extraInfo;
    }

    public final int getMorepage() {
        return morepage;
    }

    public final String getName() {
        return name;
    }

    public final String getSessionCode() {
        return sessionCode;
    }

    public final List<SpecialItemInfo> getSpecialsList() {
        return specialsList;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * Returns an int, not a boolean, and the matching setter is setAd.
     */
    public final int isAd() {
        return isAd;
    }

    public final void setAd(int isAd) {
        this.isAd = isAd;
    }

    public final void setExtraInfo(List<? extends ExtraItemInfo> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setMorepage(int morepage) {
        this.morepage = morepage;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public final void setSpecialsList(List<SpecialItemInfo> specialsList) {
        this.specialsList = specialsList;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
