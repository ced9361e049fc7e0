/*
 * Serializable art list entry that Gson fills by its SerializedName keys. ArtDetailInfo extends
 * it, so every field here also exists on a detail. The detail field holds another ArtDetailInfo,
 * which inherits its own detail field, so the objects can nest as deeply as the data does.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArtItemInfo implements Serializable {
    @SerializedName("isAQL")
    private int isAQL = 1;
    @SerializedName("artCode")
    private String artCode;
    @SerializedName("coverPic")
    private String coverPic;
    @SerializedName("detail")
    private ArtDetailInfo detail;

    @SerializedName("isAd")
    private int isAd;
    @SerializedName("extraInfo")
    private List<? extends ExtraItemInfo> extraInfo;
    @SerializedName("isJoinTuLu")
    private int isJoinTuLu;
    @SerializedName("status")
    private int status;

    public final String getArtCode() {
        return artCode;
    }

    public final String getCoverPic() {
        return coverPic;
    }

    public final ArtDetailInfo getDetail() {
        return detail;
    }

    @SuppressWarnings("unchecked")
    public final List<ExtraItemInfo> getExtraInfo() {
        return (List<ExtraItemInfo>) extraInfo;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * The is-prefixed getters return ints, and their setters drop the prefix, so setAd writes
     * isAd.
     */
    public final int isAQL() {
        return isAQL;
    }

    public final int isAd() {
        return isAd;
    }

    public final void setAQL(int isAQL) {
        this.isAQL = isAQL;
    }

    public final void setAd(int isAd) {
        this.isAd = isAd;
    }

    public final void setArtCode(String artCode) {
        this.artCode = artCode;
    }

    public final void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public final void setDetail(ArtDetailInfo artDetailInfo) {
        this.detail = artDetailInfo;
    }

    public final void setExtraInfo(List<? extends ExtraItemInfo> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final int isJoinTuLu() {
        return isJoinTuLu;
    }

    public final void setJoinTuLu(int isJoinTuLu) {
        this.isJoinTuLu = isJoinTuLu;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
