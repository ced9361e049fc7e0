/*
 * A list row for an art item, built on CommonListBean. Title, right text and image come from Name,
 * StatusText and LogoUrl. Left text colour comes from StatusColor, and the total count comes from
 * collectnum. The row may hold an ArtBean detail. When a detail is present, the collect flag is
 * read from the detail and written to both the row and the detail, so the two agree. The journey
 * flags always come from this row's own fields.
 */
package com.evberia.bean;

public class ArtListBean extends CommonListBean {

    private static final long serialVersionUID = 1L;

    private String ArtCode;
    private String SpecialCode;
    private String Name;
    private String StatusText;
    /**
     * getLeftTextColor returns this int, while getRightText returns StatusText.
     */
    private int StatusColor;
    private String LogoUrl;
    private int collectnum;//收藏数
    /**
     * The row's own copy of the collect flag. getcIscollect ignores it while detail is non-null.
     */
    private int iscollect;
    private int isjourney;
    private int ifjourney;//是否展示征途
    private String notecontent;
    private String Lot;
    /**
     * Null by default. Whether it is set decides where getcIscollect reads from.
     */
    private ArtBean detail;


    public String getArtCode() {
        return ArtCode;
    }

    public void setArtCode(String artCode) {
        ArtCode = artCode;
    }



    public String getSpecialCode() {
        return SpecialCode;
    }

    public void setSpecialCode(String specialCode) {
        SpecialCode = specialCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public int getStatusColor() {
        return StatusColor;
    }

    public void setStatusColor(int statusColor) {
        StatusColor = statusColor;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(int collectnum) {
        this.collectnum = collectnum;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIsjourney() {
        return isjourney;
    }

    public void setIsjourney(int isjourney) {
        this.isjourney = isjourney;
    }

    public ArtBean getDetail() {
        return detail;
    }

    /**
     * Attaching a detail can change getcIscollect without any call to setcIscollect. For example,
     * with iscollect 1 and a detail whose flag is 0, getcIscollect now returns 0.
     */
    public void setDetail(ArtBean detail) {
        this.detail = detail;
    }

    @Override
    public String getTitle() {
        // Goes through getName rather than the field, so a subclass that overrides getName also
        // changes the title.
        return getName();
    }

    @Override
    public String getRightText() {
        return getStatusText();
    }

    @Override
    public String getImageUrl() {
        return getLogoUrl();
    }


    public int getIfjourney() {
        return ifjourney;
    }

    public void setIfjourney(int ifjourney) {
        this.ifjourney = ifjourney;
    }

    /**
     * The detail wins when present. For example, row 0 with detail 1 returns 1, and with no detail
     * the same row returns 0.
     */
    @Override
    public int getcIscollect() {
        if (detail != null) {
            return detail.getIscollect();
        }
        return iscollect;
    }

    @Override
    public int getcIsjourney() {
        return isjourney;
    }

    @Override
    public int getcIfjourney() {
        return ifjourney;
    }

    /**
     * Writes this row's flag and, if a detail is attached, the detail's flag too, so the new
     * value shows through getcIscollect.
     */
    @Override
    public void setcIscollect(int iscollect) {
        // The row field is written even when a detail exists, so the value is still correct if the
        // detail is later replaced by null.
        this.iscollect = iscollect;
        if (detail != null) {
            detail.setIscollect(iscollect);
        }
    }

    @Override
    public void setcIsjourney(int isjourney) {
        this.isjourney = isjourney;
    }

    public String getNotecontent() {
        return notecontent;
    }

    public void setNotecontent(String notecontent) {
        this.notecontent = notecontent;
    }


    public String getLot() {
        return Lot;
    }

    public void setLot(String lot) {
        Lot = lot;
    }

    @Override
    public int getLeftTextColor() {
        return StatusColor;
    }

    @Override
    public int getcCcollectnum() {
        return collectnum;
    }


}
