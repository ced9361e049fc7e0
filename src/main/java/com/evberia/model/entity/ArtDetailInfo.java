package com.evberia.model.entity;

import com.a.a.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * Full artwork detail. It extends the list item with pictures, auction info, sharing data and
 * attributes.
 */
public class ArtDetailInfo extends ArtItemInfo implements Serializable {
    /**
     * Each field is annotated with its serialized key, so renaming a field keeps its key
     * unchanged.
     */
    @c(a = "bigPic")
    private String bigPic;
    @c(a = "bigPicArray")
    private List<String> bigPicArray;
    @c(a = "isDaiPai")
    private int isDaiPai;
    @c(a = "daiPaiFree")
    private String daiPaiFree;
    @c(a = "daiPaiUrl")
    private String daiPaiUrl;
    @c(a = "huobi")
    private String huobi;
    @c(a = "logoUrl")
    private String logoUrl;
    @c(a = "middlePic")
    private String middlePic;
    @c(a = "middlePicArray")
    private List<String> middlePicArray;
    @c(a = "pingchi")
    private String pingchi;
    @c(a = "isRemark")
    private int isRemark;
    @c(a = "remark")
    private String remark;
    @c(a = "searchWords")
    private String searchWords;
    @c(a = "shareMessage")
    private ShareMessageInfo shareMessage;
    @c(a = "tell")
    private String tell;
    @c(a = "tiangan")
    private String tiangan;
    @c(a = "tlNumber")
    private String tlNumber;
    @c(a = "workName")
    private String workName;

    /**
     * Declared with a wildcard, so any ExtraItemInfo subtype list can be stored here.
     */
    @c(a = "attribute")
    private List<? extends ExtraItemInfo> attribute;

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

    /**
     * This overload sets the int flag isRemark. The String overload below sets the remark text, so
     * the argument type decides which field changes.
     */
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

    @SuppressWarnings("unchecked")
    public final List<ExtraItemInfo> getAttribute() {
        return (List<ExtraItemInfo>) attribute;
    }

    public final void setAttribute(List<? extends ExtraItemInfo> attribute) {
        this.attribute = attribute;
    }
}
