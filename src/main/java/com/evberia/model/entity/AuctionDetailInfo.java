/*
 * Auction session record that extends BaseModelImpl, so besides its own fields it carries a code,
 * a message and a login flag starting at -1. Gson fills the rest from the annotated keys. Two
 * separate ExtraItemInfo lists, detailExtraInfo and extraInfo, come from different keys. Both are
 * stored with a wildcard element type and returned through an unchecked cast, which gives the
 * caller the stored list itself. specialsList holds SpecialItemInfo entries and shareMessage holds
 * a ShareMessageInfo.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is already inherited through BaseModel, so declaring it again adds nothing.
 */
public final class AuctionDetailInfo extends BaseModelImpl implements Serializable {
    @SerializedName("detailExtraInfo")
    private List<? extends ExtraItemInfo> detailExtraInfo;
    @SerializedName("extraInfo")
    private List<? extends ExtraItemInfo> extraInfo;
    @SerializedName("name")
    private String name;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("sessionCode")
    private String sessionCode;
    @SerializedName("shareMessage")
    private ShareMessageInfo shareMessage;
    @SerializedName("specialsList")
    private List<SpecialItemInfo> specialsList;
    /**
     * An int that reads 0 when the key is absent, because nothing here gives it another starting
     * value.
     */
    @SerializedName("status")
    private int status;

    @SuppressWarnings("unchecked")
    public final List<ExtraItemInfo> getDetailExtraInfo() {
        return (List<ExtraItemInfo>) detailExtraInfo;
    }

    @SuppressWarnings("unchecked")
    public final List<ExtraItemInfo> getExtraInfo() {
        return (List<ExtraItemInfo>) extraInfo;
    }

    public final String getName() {
        return name;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final String getSessionCode() {
        return sessionCode;
    }

    public final ShareMessageInfo getShareMessage() {
        return shareMessage;
    }

    /**
     * Returns the stored list by reference, so changes made by a caller are seen by this object.
     */
    public final List<SpecialItemInfo> getSpecialsList() {
        return specialsList;
    }

    public final int getStatus() {
        return status;
    }

    public final void setDetailExtraInfo(List<? extends ExtraItemInfo> detailExtraInfo) {
        this.detailExtraInfo = detailExtraInfo;
    }

    public final void setExtraInfo(List<? extends ExtraItemInfo> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public final void setShareMessage(ShareMessageInfo shareMessageInfo) {
        this.shareMessage = shareMessageInfo;
    }

    public final void setSpecialsList(List<SpecialItemInfo> specialsList) {
        this.specialsList = specialsList;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
