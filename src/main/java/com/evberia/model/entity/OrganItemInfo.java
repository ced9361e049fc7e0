/*
 * Describes one organisation as a list entry, with Gson's SerializedName mapping each JSON key to
 * a field. The class is not final, so subclasses such as OrganLetterItemInfo inherit these fields
 * and accessors. Both spellings of the standard and Zhongpai flags are kept, and the accessor
 * names decide which copy is read or written.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrganItemInfo implements Serializable {

    // Capitalized and lower-case keys are mapped to separate fields.
    @SerializedName("IsStandard")
    private int IsStandard;

    @SerializedName("IsZhongpai")
    private int IsZhongpai;

    /**
     * Kept as a String rather than an int, unlike the other flag fields.
     */
    @SerializedName("isCharge")
    private String isCharge;

    @SerializedName("isStandard")
    private int isStandard;

    @SerializedName("isZhongpai")
    private int isZhongpai;

    @SerializedName("name")
    private String name;

    @SerializedName("organCode")
    private String organCode;

    @SerializedName("simpleName")
    private String simpleName;

    @SerializedName("type")
    private String type;

    @SerializedName("typeTextArr")
    private List<String> typeTextArr;

    public final String isCharge() {
        return isCharge;
    }

    public final void setCharge(String charge) {
        this.isCharge = charge;
    }

    /**
     * Reads the lower-case isStandard field, filled from the "isStandard" key. getIsStandard below
     * reads the capitalized field instead, and each is 0 when its key is absent.
     */
    public final  int isStandard(){return isStandard;}

    public final int getIsStandard() {
        return IsStandard;
    }

    public final void setStandard(int standard) {
        this.isStandard = standard;
    }

    /**
     * As with the standard flag, isZhongpai() and setZhongpai touch the lower-case field, while
     * getIsZhongpai and setIsZhongpai touch the capitalized one.
     */
    public final  int isZhongpai(){return isZhongpai;}

    public final int getIsZhongpai() {
        return IsZhongpai;
    }

    public final void setZhongpai(int zhongpai) {
        this.isZhongpai = zhongpai;
    }

    public final void setIsStandard(int standard) {
        IsStandard = standard;
    }

    public final void setIsZhongpai(int zhongpai) {
        IsZhongpai = zhongpai;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getOrganCode() {
        return organCode;
    }

    public final void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public final String getSimpleName() {
        return simpleName;
    }

    public final void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final List<String> getTypeTextArr() {
        return typeTextArr;
    }

    public final void setTypeTextArr(List<String> typeTextArr) {
        this.typeTextArr = typeTextArr;
    }
}
