/*
 * Holds one serializable entry with a time, type, name, code, id, journeymark, display time text
 * and address, all as strings, plus a list of ExtraInfo items. There is only get/set and a
 * toString that prints every field. No equals is defined, so two entries match only when they are
 * the same object.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.List;

public class JourneyBean implements Serializable {

    private static final long serialVersionUID = 6226638023945570612L;
    /**
     * time and TimeText are separate strings. No conversion between them happens here, so each
     * must be set on its own.
     */
    private String time;
    private String type;
    private String Name;
    /**
     * Both Code and id are stored. Nothing in this class relates one to the other.
     */
    private String Code;
    private String id;
    private String journeymark;//征途状态
    private String TimeText;
    /**
     * The same ExtraInfo element type used by AboutToBeginListBean and CommonListBean. The
     * reference given to the setter is kept as is.
     */
    private List<ExtraInfo> ExtraInfo;
    private String Address;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJourneymark() {
        return journeymark;
    }

    public void setJourneymark(String journeymark) {
        this.journeymark = journeymark;
    }

    public String getTimeText() {
        return TimeText;
    }

    public void setTimeText(String timeText) {
        TimeText = timeText;
    }

    public List<ExtraInfo> getExtraInfo() {
        return ExtraInfo;
    }

    public void setExtraInfo(List<ExtraInfo> extraInfo) {
        ExtraInfo = extraInfo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    @Override
    public String toString() {
        // Lists Address before ExtraInfo, which differs from the order the fields are declared in.
        return "JourneyBean [time=" + time + ", type=" + type + ", Name="
                + Name + ", Code=" + Code + ", id=" + id + ", journeymark="
                + journeymark + ", TimeText=" + TimeText + ", Address="
                + Address + ", ExtraInfo=" + ExtraInfo + "]";
    }

}
