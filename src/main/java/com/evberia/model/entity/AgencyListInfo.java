/*
 * Serializable bean of eight string fields that also acts as a BaseScrollBean. The banner code,
 * picture URL and title are read from organCode, newLogo and name. Changing those three fields
 * therefore changes what any BaseScrollBean consumer sees, with no separate banner data to keep in
 * step.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseScrollBean;

import java.io.Serializable;

public final class AgencyListInfo implements BaseScrollBean, Serializable {
    private String isCharge;
    private String isStandard;
    private String isZhongpai;
    private String letterName;
    private String name;
    private String newLogo;
    private String organCode;
    private String simpleName;

    public final String getLetterName() {
        return letterName;
    }

    public final String getName() {
        return name;
    }

    public final String getNewLogo() {
        return newLogo;
    }

    public final String getOrganCode() {
        return organCode;
    }

    @Override
    public String getScrollBannerCode() {
        // Delegates through the getter rather than the field, so both routes return the same
        // value.
        return getOrganCode();
    }

    @Override
    public String getScrollBannerPicUrl() {
        return getNewLogo();
    }

    @Override
    public String getScrollBannerTitle() {
        return getName();
    }

    public final String getSimpleName() {
        return simpleName;
    }

    /**
     * The three is-prefixed getters return the stored String as is, not a boolean.
     */
    public final String isCharge() {
        return isCharge;
    }

    public final String isStandard() {
        return isStandard;
    }

    public final String isZhongpai() {
        return isZhongpai;
    }

    /**
     * Setter names drop the is prefix, so setCharge writes isCharge, setStandard writes isStandard
     * and setZhongpai writes isZhongpai.
     */
    public final void setCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public final void setLetterName(String letterName) {
        this.letterName = letterName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNewLogo(String newLogo) {
        this.newLogo = newLogo;
    }

    public final void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public final void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public final void setStandard(String isStandard) {
        this.isStandard = isStandard;
    }

    public final void setZhongpai(String isZhongpai) {
        this.isZhongpai = isZhongpai;
    }
}
