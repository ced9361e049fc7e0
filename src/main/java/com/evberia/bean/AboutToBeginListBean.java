/*
 * Holds one entry of an upcoming list: a session code, a time string, a name, a logo URL and a
 * list of ExtraInfo items. Each field is read and written through plain accessors with no checks
 * or defaults. toString prints every field, and prints the ExtraInfo list through the list's own
 * toString.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 即将开始列表项
 */
public class AboutToBeginListBean implements Serializable {

    /**
     * Explicit id, so Java serialization compares this value on read instead of deriving one from
     * the class shape.
     */
    private static final long serialVersionUID = 8335133967440997143L;
    private String SessionCode;
    private String time;
    private String Name;
    private String LogoUrl;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes to the list by either side show up in this bean.
     */
    private List<ExtraInfo> ExtraInfo;

    public String getSessionCode() {
        return SessionCode;
    }

    public void setSessionCode(String sessionCode) {
        SessionCode = sessionCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public List<ExtraInfo> getExtraInfo() {
        return ExtraInfo;
    }

    public void setExtraInfo(List<ExtraInfo> extraInfo) {
        ExtraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // Null fields appear as the text "null", because that is how string concatenation converts
        // null.
        return "AboutToBeginListBean [SessionCode=" + SessionCode + ", time=" + time + ", Name=" + Name + ", LogoUrl=" + LogoUrl + ", ExtraInfo=" + ExtraInfo + "]";
    }
}
