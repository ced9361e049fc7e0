/*
 * Holds what a share action needs: a title, description, picture, URL, a weibo string, a
 * douShareUrl and the int ifDousSare. All are plain fields with paired accessors and no checks.
 * Both OrganDetailInfo and SpecialDetailInfo embed one.
 */
package com.evberia.model.entity;

import java.io.Serializable;

public final class ShareMessageInfo implements Serializable {

    private String desc;

    /**
     * An int, so it reads 0 when never set, and its setter takes any int without range checks; its
     * getter and setter keep the field's spelling.
     */
    private int ifDousSare;

    private String douShareUrl;

    private String pic;

    private String title;

    private String url;

    private String weibo;

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final int getIfDousSare() {
        return ifDousSare;
    }

    public final void setIfDousSare(int ifDousSare) {
        this.ifDousSare = ifDousSare;
    }

    public final String getDouShareUrl() {
        return douShareUrl;
    }

    public final void setDouShareUrl(String douShareUrl) {
        this.douShareUrl = douShareUrl;
    }

    public final String getPic() {
        return pic;
    }

    public final void setPic(String pic) {
        this.pic = pic;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getWeibo() {
        return weibo;
    }

    public final void setWeibo(String weibo) {
        this.weibo = weibo;
    }
}
