/*
 * Holds one news entry as a plain mutable bean: a title, link, page name, publish time, picture
 * summary, picture list and an ad flag, each set and read through its own accessor with no checks.
 */
package com.evberia.model.entity;

import java.io.Serializable;
import java.util.List;

public final class NewsItemInfo implements Serializable {

    private String linkUrl;

    /**
     * Boxed Integer, so it stays null when never set, unlike the int flags in sibling classes;
     * callers that unbox it must handle that null.
     */
    private Integer isAd;

    private String newsCode;

    private String pageName;


    private String picSum;

    private String publishTime;

    private List<String> picList;

    private String title;


    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the stored Integer as it is, not a boolean, so a null or any number passes through
     * unchanged.
     */
    public final Integer isAd() {
        return isAd;
    }

    public final void setAd(Integer ad) {
        isAd = ad;
    }

    public final String getNewsCode() {
        return newsCode;
    }

    public final void setNewsCode(String newsCode) {
        this.newsCode = newsCode;
    }

    public final String getPageName() {
        return pageName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final String getPicSum() {
        return picSum;
    }

    public final void setPicSum(String picSum) {
        this.picSum = picSum;
    }

    public final String getPublishTime() {
        return publishTime;
    }

    public final void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public final List<String> getPicList() {
        return picList;
    }

    public final void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
