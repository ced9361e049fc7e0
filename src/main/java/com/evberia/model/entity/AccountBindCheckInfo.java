/*
 * Serializable, mutable bean with ten fields: six strings for user identifiers, phone numbers, a
 * verify code and third-party data, plus four int fields. Each field is read and written only
 * through its own final getter and setter, with no validation and no derived values. An unset int
 * reads 0 and an unset string reads null.
 */
package com.evberia.model.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class structure, and adding,
 * removing or retyping a field changes the serialized form.
 */
public final class AccountBindCheckInfo implements Serializable {
    private int isfirstlogin;
    private int qqconnect;
    private String severTel;
    private String tel;
    private String thirdData;
    /**
     * This name is used exactly as spelled by the field, its getter and its setter, so any
     * name-based mapping must match that spelling.
     */
    private int thridTypr;
    private String uid;
    private String username;
    private String verifycode;
    private int wechat;

    public final int getIsfirstlogin() {
        return isfirstlogin;
    }

    public final int getQqconnect() {
        return qqconnect;
    }

    public final String getSeverTel() {
        return severTel;
    }

    public final String getTel() {
        return tel;
    }

    public final String getThirdData() {
        return thirdData;
    }

    public final int getThridTypr() {
        return thridTypr;
    }

    public final String getUid() {
        return uid;
    }

    public final String getUsername() {
        return username;
    }

    public final String getVerifycode() {
        return verifycode;
    }

    public final int getWechat() {
        return wechat;
    }

    public final void setIsfirstlogin(int isfirstlogin) {
        this.isfirstlogin = isfirstlogin;
    }

    public final void setQqconnect(int qqconnect) {
        this.qqconnect = qqconnect;
    }

    public final void setSeverTel(String severTel) {
        this.severTel = severTel;
    }

    public final void setTel(String tel) {
        this.tel = tel;
    }

    public final void setThirdData(String thirdData) {
        this.thirdData = thirdData;
    }

    public final void setThridTypr(int thridTypr) {
        this.thridTypr = thridTypr;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public final void setWechat(int wechat) {
        this.wechat = wechat;
    }
}
