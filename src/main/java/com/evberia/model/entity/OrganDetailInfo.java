/*
 * Carries one organisation's detail page: name, code, URL, a list of year strings, a list of
 * auction sessions, two lists of extra items and a share message. The two extra-item lists are
 * stored with a wildcard element type, so a list of any ExtraItemInfo subtype can be set. Their
 * getters hand back the same list object, re-typed by an unchecked cast.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

public final class OrganDetailInfo extends BaseModelImpl implements Serializable {

    private String name;

    private String organCode;

    private List<String> yearList;

    private List<AuctionItemInfo> sessionList;

    private List<? extends ExtraItemInfo> detailExtraInfo;

    private List<? extends ExtraItemInfo> extraInfo;

    private ShareMessageInfo shareMessage;

    private String organUrl;

    /**
     * The cast only changes the static type: no elements are checked or copied, so the caller gets
     * the stored list itself, or null if none was set.
     */
    public final List<ExtraItemInfo> getDetailExtraInfo() {
        return (List<ExtraItemInfo>) detailExtraInfo;
    }

    public final void setDetailExtraInfo(List<? extends ExtraItemInfo> detailExtraInfo) {
        this.detailExtraInfo = detailExtraInfo;
    }

    /**
     * Works the same way as getDetailExtraInfo, but on the separate extraInfo list.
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

    public final String getOrganCode() {
        return organCode;
    }

    public final void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public final String getOrganUrl() {
        return organUrl;
    }

    public final void setOrganUrl(String organUrl) {
        this.organUrl = organUrl;
    }

    public final List<AuctionItemInfo> getSessionList() {
        return sessionList;
    }

    public final void setSessionList(List<AuctionItemInfo> sessionList) {
        this.sessionList = sessionList;
    }

    public final ShareMessageInfo getShareMessage() {
        return shareMessage;
    }

    public final void setShareMessage(ShareMessageInfo shareMessage) {
        this.shareMessage = shareMessage;
    }

    public final List<String> getYearList() {
        return yearList;
    }

    public final void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }
}
