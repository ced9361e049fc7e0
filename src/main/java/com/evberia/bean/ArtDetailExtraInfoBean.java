/*
 * Holds one entry of the nested ExtraInfo lists inside ArtBean. It carries a type string, label
 * name, label text and full text, and display hints: an italic int, a text colour string, and big
 * and small text. It also holds class, session, special and organ codes, two separate reminder
 * flags and a list of other address strings. There is only get/set, with no equals or hashCode, so
 * two entries are equal only when they are the same object.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.List;

public class ArtDetailExtraInfoBean implements Serializable {

    private static final long serialVersionUID = -792246383009379092L;
    /**
     * A free string. This class does not tie which other fields are filled to the value of type.
     */
    private String type;
    private String labelname;
    private String labeltext;
    private String fulltext;
    /**
     * Stays 0 until set, and any int is accepted.
     */
    private int isitalic;

    private String ClassCode;
    private String SessionCode;
    /**
     * The colour is a string here, while the list rows in this package return an int colour
     * through getLeftTextColor.
     */
    private String textcolor;
    private String bigtext;
    private String smalltext;
    private String SpecialCode;
    /**
     * ifremind and isremind are independent fields. Setting one never changes the other.
     */
    private int ifremind;//是否显示提醒
    private int isremind;//拍品是否已提醒
    private String OrganCode;
    /**
     * The setter stores the caller's list reference as is, and the getter hands back that same
     * object.
     */
    private List<String> OtherAddressArray;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public String getLabeltext() {
        return labeltext;
    }

    public void setLabeltext(String labeltext) {
        this.labeltext = labeltext;
    }

    public String getFulltext() {
        return fulltext;
    }

    public void setFulltext(String fulltext) {
        this.fulltext = fulltext;
    }

    public int getIsitalic() {
        return isitalic;
    }

    public void setIsitalic(int isitalic) {
        this.isitalic = isitalic;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public String getSessionCode() {
        return SessionCode;
    }

    public void setSessionCode(String sessionCode) {
        SessionCode = sessionCode;
    }

    public String getBigtext() {
        return bigtext;
    }

    public void setBigtext(String bigtext) {
        this.bigtext = bigtext;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }


    public String getOrganCode() {
        return OrganCode;
    }

    public void setOrganCode(String organCode) {
        OrganCode = organCode;
    }

    public String getSpecialCode() {
        return SpecialCode;
    }

    public void setSpecialCode(String specialCode) {
        SpecialCode = specialCode;
    }

    public int getIfremind() {
        return ifremind;
    }

    public void setIfremind(int ifremind) {
        this.ifremind = ifremind;
    }

    public int getIsremind() {
        return isremind;
    }

    public void setIsremind(int isremind) {
        this.isremind = isremind;
    }

    public List<String> getOtherAddressArray() {
        return OtherAddressArray;
    }

    public void setOtherAddressArray(List<String> otherAddressArray) {
        OtherAddressArray = otherAddressArray;
    }


}
