/*
 * Carries the detail view of one session: its code and name, whether the user collected it or
 * added it to a journey, and the journey entry's time and note. It also holds a list of extra-info
 * beans, beside a login flag and BaseResult's ErrorCode and desc. There is no explicit
 * constructor, so every int flag starts at 0 and every String and list starts null. The flags use
 * different codes, so each must be read by its own rule.
 */
package com.evberia.result;

import com.evberia.bean.SessionDetailExtraInfoBean;

import java.util.List;

public class SessionDetailResult extends BaseResult {
    private static final long serialVersionUID = 3142656752773096937L;
    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * 会场编号
     */
    private String SessionCode;

    /**
     * 会场名称
     */
    private String Name;

    /**
     * 是否收藏,1：已收藏，0：未收藏
     */
    private int iscollect;
    /**
     * 是否加入行程,1：已加入，0：未加入
     */
    private int isjourney;
    /**
     * 行程是否存在,1存在，2不存在
     */
    private int ifjourney;

    /**
     * 用户日程的时间
     */
    private String journeytime;

    /**
     * 用户日程的备注
     */
    private String journeymark;

    /**
     * 附加信息
     */
    private List<SessionDetailExtraInfoBean> ExtraInfo;

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public String getSessionCode() {
        return SessionCode;
    }

    /**
     * Parameter and field differ only in case, so the bare name targets the field without this.
     */
    public void setSessionCode(String sessionCode) {
        SessionCode = sessionCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    /**
     * iscollect and isjourney use 1 and 0, but this flag uses 1 and 2; an unset result keeps the
     * default 0, which matches neither.
     */
    public int getIfjourney() {
        return ifjourney;
    }

    public void setIfjourney(int ifjourney) {
        this.ifjourney = ifjourney;
    }

    /**
     * Returned as the raw string it was set to; no date format is parsed or enforced here.
     */
    public String getJourneytime() {
        return journeytime;
    }

    public void setJourneytime(String journeytime) {
        this.journeytime = journeytime;
    }

    public String getJourneymark() {
        return journeymark;
    }

    public void setJourneymark(String journeymark) {
        this.journeymark = journeymark;
    }

    public List<SessionDetailExtraInfoBean> getExtraInfo() {
        return ExtraInfo;
    }

    public void setExtraInfo(List<SessionDetailExtraInfoBean> extraInfo) {
        ExtraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "SessionDetailResult [islogin=" + islogin + ", SessionCode="
                + SessionCode + ", Name=" + Name + ", iscollect=" + iscollect
                + ", isjourney=" + isjourney + ", ifjourney=" + ifjourney
                + ", journeytime=" + journeytime + ", journeymark="
                + journeymark + ", ExtraInfo=" + ExtraInfo + "]";
    }

}
