package com.evberia.model.entity;

import com.a.a.a.c;
import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

/**
 * Auction session detail together with the response status fields from BaseModelImpl.
 */
public final class AuctionDetailInfo extends BaseModelImpl implements Serializable {
    @c(a = "detailExtraInfo")
    private List<? extends ExtraItemInfo> detailExtraInfo;
    @c(a = "extraInfo")
    private List<? extends ExtraItemInfo> extraInfo;
    @c(a = "name")
    private String name;
    @c(a = "picUrl")
    private String picUrl;
    @c(a = "sessionCode")
    private String sessionCode;
    @c(a = "shareMessage")
    private ShareMessageInfo shareMessage;
    @c(a = "specialsList")
    private List<SpecialItemInfo> specialsList;
    @c(a = "status")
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
