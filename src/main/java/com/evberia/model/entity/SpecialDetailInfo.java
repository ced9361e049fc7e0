/*
 * Models one special-topic detail response with Gson key names: the topic's code, name, picture,
 * status, live flag and live URL, its search message and share message, plus lists of art items,
 * related specials, fast news and two kinds of extra info. Lists typed with wildcards accept a
 * list of any subtype on set, and their getters return the same list object through unchecked
 * casts. The morePage key differs in capitalization from the field it fills.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

public final class SpecialDetailInfo extends BaseModelImpl implements Serializable {

    /**
     * Related specials, each a SpecialItemInfo with its own cover, name, code, status and total.
     */
    @SerializedName("aboutSpecial")
    private List<SpecialItemInfo> aboutSpecial;

    @SerializedName("dataList")
    private List<? extends ArtItemInfo> dataList;

    @SerializedName("detailExtraInfo")
    private List<? extends ExtraItemInfo> detailExtraInfo;

    @SerializedName("extraInfo")
    private List<? extends ExtraItemInfo> extraInfo;

    @SerializedName("fastNews")
    private List<FastNewsItemInfo> fastNews;

    /**
     * An int flag that is 0 when the key is absent; read it with isLive(), which returns the int
     * rather than a boolean.
     */
    @SerializedName("isLive")
    private int isLive;

    @SerializedName("liveUrl")
    private String liveUrl;

    /**
     * The "morePage" key fills the field morepage. The annotation, not the field name, links the
     * two, so the field can be renamed as long as the annotation stays; the accessors are
     * getMorepage and setMorepage.
     */
    @SerializedName("morePage")
    private int morepage;

    @SerializedName("name")
    private String name;

    @SerializedName("picUrl")
    private String picUrl;

    @SerializedName("searchMessage")
    private String searchMessage;

    @SerializedName("shareMessage")
    private ShareMessageInfo shareMessage;

    @SerializedName("specialCode")
    private String specialCode;

    @SerializedName("status")
    private int status;

    public final List<SpecialItemInfo> getAboutSpecial() {
        return aboutSpecial;
    }

    public final void setAboutSpecial(List<SpecialItemInfo> aboutSpecial) {
        this.aboutSpecial = aboutSpecial;
    }

    /**
     * Returns the stored list re-typed as List<ArtItemInfo>; elements are not checked, so the list
     * may hold a subtype of ArtItemInfo.
     */
    public final List<ArtItemInfo> getDataList() {
        return (List<ArtItemInfo>) dataList;
    }

    public final void setDataList(List<? extends ArtItemInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Gives the same unchecked view as getDataList, but for the detailExtraInfo list; getExtraInfo
     * below does the same for extraInfo.
     */
    public final List<ExtraItemInfo> getDetailExtraInfo() {
        return (List<ExtraItemInfo>) detailExtraInfo;
    }

    public final void setDetailExtraInfo(List<? extends ExtraItemInfo> detailExtraInfo) {
        this.detailExtraInfo = detailExtraInfo;
    }

    public final List<ExtraItemInfo> getExtraInfo() {
        return (List<ExtraItemInfo>) extraInfo;
    }

    public final void setExtraInfo(List<? extends ExtraItemInfo> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final List<FastNewsItemInfo> getFastNews() {
        return fastNews;
    }

    public final void setFastNews(List<FastNewsItemInfo> fastNews) {
        this.fastNews = fastNews;
    }

    public final int isLive() {
        return isLive;
    }

    public final void setLive(int live) {
        isLive = live;
    }

    public final String getLiveUrl() {
        return liveUrl;
    }

    public final void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public final int getMorepage() {
        return morepage;
    }

    public final void setMorepage(int morepage) {
        this.morepage = morepage;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final String getSearchMessage() {
        return searchMessage;
    }

    public final void setSearchMessage(String searchMessage) {
        this.searchMessage = searchMessage;
    }

    public final ShareMessageInfo getShareMessage() {
        return shareMessage;
    }

    public final void setShareMessage(ShareMessageInfo shareMessage) {
        this.shareMessage = shareMessage;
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
}
