/*
 * Detail record for an art item that extends ArtItemInfo, so one object carries both the
 * list-level and the detail fields. Gson fills each field from the key in its SerializedName
 * annotation; these keys match the field names, and the annotation keeps the mapping fixed even if
 * a field is renamed. Pictures arrive both as single strings (bigPic, middlePic) and as lists
 * (bigPicArray, middlePicArray), and nothing here keeps the two in step. ArtDetailOnlyNetInfo
 * extends this class to add a response code, a message and a login flag.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Not final, unlike most beans in this package, because ArtDetailOnlyNetInfo extends it;
 * Serializable is also inherited from ArtItemInfo.
 */
public class ArtDetailInfo extends ArtItemInfo implements Serializable {
    @SerializedName("bigPic")
    private String bigPic;
    @SerializedName("bigPicArray")
    private List<String> bigPicArray;
    /**
     * Stored as an int rather than a boolean, read through isDaiPai() and written through
     * setDaiPai.
     */
    @SerializedName("isDaiPai")
    private int isDaiPai;
    @SerializedName("daiPaiFree")
    private String daiPaiFree;
    @SerializedName("daiPaiUrl")
    private String daiPaiUrl;
    @SerializedName("huobi")
    private String huobi;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("middlePic")
    private String middlePic;
    @SerializedName("middlePicArray")
    private List<String> middlePicArray;
    @SerializedName("pingchi")
    private String pingchi;
    /**
     * isRemark and remark share the overloaded setter name setRemark, so the argument type picks
     * the field: setRemark(1) sets the flag and setRemark("text") sets the text.
     */
    @SerializedName("isRemark")
    private int isRemark;
    @SerializedName("remark")
    private String remark;
    @SerializedName("searchWords")
    private String searchWords;
    @SerializedName("shareMessage")
    private ShareMessageInfo shareMessage;
    @SerializedName("tell")
    private String tell;
    @SerializedName("tiangan")
    private String tiangan;
    @SerializedName("tlNumber")
    private String tlNumber;
    @SerializedName("workName")
    private String workName;

    /**
     * Declared with a wildcard element type; the getter narrows it to List<ExtraItemInfo> with a
     * cast.
     */
    @SerializedName("attribute")
    private List<? extends ExtraItemInfo> attribute;

    /**
     * Getters return the stored references, so a list such as bigPicArray is shared with the
     * caller rather than copied.
     */
    public final String getBigPic() {
        return bigPic;
    }

    public final List<String> getBigPicArray() {
        return bigPicArray;
    }

    public final String getDaiPaiFree() {
        return daiPaiFree;
    }

    public final String getDaiPaiUrl() {
        return daiPaiUrl;
    }

    public final String getHuobi() {
        return huobi;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getMiddlePic() {
        return middlePic;
    }

    public final List<String> getMiddlePicArray() {
        return middlePicArray;
    }

    public final String getPingchi() {
        return pingchi;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getSearchWords() {
        return searchWords;
    }

    public final ShareMessageInfo getShareMessage() {
        return shareMessage;
    }

    public final String getTell() {
        return tell;
    }

    public final String getTiangan() {
        return tiangan;
    }

    public final String getTlNumber() {
        return tlNumber;
    }

    public final String getWorkName() {
        return workName;
    }

    public final int isDaiPai() {
        return isDaiPai;
    }

    public final int isRemark() {
        return isRemark;
    }

    public final void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public final void setBigPicArray(List<String> bigPicArray) {
        this.bigPicArray = bigPicArray;
    }

    public final void setDaiPai(int isDaiPai) {
        this.isDaiPai = isDaiPai;
    }

    public final void setDaiPaiFree(String daiPaiFree) {
        this.daiPaiFree = daiPaiFree;
    }

    public final void setDaiPaiUrl(String daiPaiUrl) {
        this.daiPaiUrl = daiPaiUrl;
    }

    public final void setHuobi(String huobi) {
        this.huobi = huobi;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setMiddlePic(String middlePic) {
        this.middlePic = middlePic;
    }

    public final void setMiddlePicArray(List<String> middlePicArray) {
        this.middlePicArray = middlePicArray;
    }

    public final void setPingchi(String pingchi) {
        this.pingchi = pingchi;
    }

    public final void setRemark(int isRemark) {
        this.isRemark = isRemark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public final void setShareMessage(ShareMessageInfo shareMessageInfo) {
        this.shareMessage = shareMessageInfo;
    }

    public final void setTell(String tell) {
        this.tell = tell;
    }

    public final void setTiangan(String tiangan) {
        this.tiangan = tiangan;
    }

    public final void setTlNumber(String tlNumber) {
        this.tlNumber = tlNumber;
    }

    public final void setWorkName(String workName) {
        this.workName = workName;
    }

    /**
     * Returns the stored list itself under the wider element type; the cast is unchecked, so no
     * copy is made and no element is checked here.
     */
    @SuppressWarnings("unchecked")
    public final List<ExtraItemInfo> getAttribute() {
        return (List<ExtraItemInfo>) attribute;
    }

    public final void setAttribute(List<? extends ExtraItemInfo> attribute) {
        this.attribute = attribute;
    }
}
