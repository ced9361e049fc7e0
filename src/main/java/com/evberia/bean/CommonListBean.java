/*
 * Abstract base that lets list code treat different rows the same way. Subclasses supply the
 * title, right text, image URL, left text colour, total collect count, and the collect and journey
 * flags. Share, ExtraInfo and an update-collect boolean are stored here. ArtListBean and
 * CompanyListBean implement the abstract accessors.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 起到统一getTitle,getRightText 方法
 */
public abstract class CommonListBean implements Serializable {
    private static final long serialVersionUID = 2630456115734559715L;
    /**
     * Both ArtListBean and CompanyListBean answer the abstract getters from their own private
     * fields rather than from these protected ones.
     */
    protected String title;
    protected String leftText;
    protected int leftTextColor;
    protected String ImageUrl;
    protected ShareBean share;
    protected List<ExtraInfo> ExtraInfo;
    /**
     * A plain flag that starts as false. Nothing in this class sets it except setUpdateCollect.
     */
    protected boolean isUpdateCollect; // 是否有更新收藏
    protected int cCcollectnum;// 总收藏数
    protected int cIscollect;//是否收藏
    protected int cIsjourney; // 是否有征途
    protected int cIfjourney;//是否展示征途

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    abstract public String getTitle();

    abstract public String getRightText();

    abstract public String getImageUrl();

    public List<ExtraInfo> getExtraInfo() {
        return ExtraInfo;
    }

    public void setExtraInfo(List<ExtraInfo> extraInfo) {
        ExtraInfo = extraInfo;
    }

    public boolean isUpdateCollect() {
        return isUpdateCollect;
    }

    public void setUpdateCollect(boolean isUpdateCollect) {
        this.isUpdateCollect = isUpdateCollect;
    }

    abstract public int getcCcollectnum();

    abstract public int getcIscollect();

    abstract public int getcIsjourney();

    abstract public int getcIfjourney();

    abstract public int getLeftTextColor();

    /**
     * Only the collect and journey flags have abstract setters. The count and the show-journey
     * flag can only be read through this base type.
     */
    abstract public void setcIscollect(int cIscollect);

    abstract public void setcIsjourney(int cIsjourney);

}
