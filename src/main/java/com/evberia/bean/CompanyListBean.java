/*
 * A list row for a company, built on CommonListBean. Title, right text and image come from Name,
 * StatusText and LogoUrl. Left text colour comes from StatusColor, and the total count comes from
 * collectnum. The collect and journey flags are read and written directly on this object's own
 * fields. There is no attached detail object, so unlike ArtListBean the collect flag has a single
 * source.
 */
package com.evberia.bean;

/**
 * 公司列表属性
 */
public class CompanyListBean extends CommonListBean {


    private static final long serialVersionUID = 1L;
    private String OrganCode;//公司编码

    private String Name;//显示出来的文字
    private String StatusText;
    private String LogoUrl;//logo地址
    private int StatusColor;
    /**
     * collectnum has no accessor named for it. It is reached only through getcCcollectnum.
     */
    private int collectnum;//总收藏数
    private int iscollect;//是否收藏
    private int isjourney;//是否有征途
    /**
     * Readable through getcIfjourney. This class has no setter for it.
     */
    private int ifjourney;//是否展示征途

    public String getOrganCode() {
        return OrganCode;
    }

    public void setOrganCode(String organCode) {
        OrganCode = organCode;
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

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getStatusColor() {
        return StatusColor;
    }

    public void setStatusColor(int statusColor) {
        StatusColor = statusColor;
    }

    @Override
    public String getTitle() {
        return Name;
    }

    @Override
    public String getRightText() {
        return StatusText;
    }

    @Override
    public String getImageUrl() {
        return LogoUrl;
    }

    @Override
    public int getcIscollect() {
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

    @Override
    public void setcIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    @Override
    public void setcIsjourney(int isjourney) {
        this.isjourney = isjourney;
    }

    @Override
    public String toString() {
        // The text omits collectnum. Null strings print as "null".
        return "CompanyListBean [OrganCode=" + OrganCode + ", Name=" + Name
                + ", StatusText=" + StatusText + ", StatusColor=" + StatusColor
                + ", LogoUrl=" + LogoUrl
                + ", iscollect=" + iscollect
                + ", isjourney=" + isjourney
                + ", ifjourney=" + ifjourney + "]";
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
