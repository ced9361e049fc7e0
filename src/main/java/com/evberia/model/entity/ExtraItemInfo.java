/*
 * Maps one JSON object of extra item data onto fifteen fields: fourteen strings and one list of
 * strings. Each field is bound with Gson's @SerializedName to a key spelled the same as the field,
 * so renaming a field in Java leaves its JSON key unchanged. The class is not final, but every
 * getter and setter is, so a subclass can add members but cannot change how these values are read
 * or written. It does not extend BaseModelImpl, and it implements Serializable.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtraItemInfo implements Serializable {
    @SerializedName("classCode")
    private String classCode;
    @SerializedName("fullText")
    private String fullText;
    @SerializedName("label")
    private String label;
    @SerializedName("loginText")
    private String loginText;
    @SerializedName("organCode")
    private String organCode;
    /**
     * The only field that is not a string. The setter stores, and the getter returns, the same
     * list object, so a change made through one reference shows through the other. The field stays
     * null when Gson finds no such key in the JSON.
     */
    @SerializedName("otherAddressArray")
    private List<String> otherAddressArray;
    @SerializedName("picType")
    private String picType;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("pushTitle")
    private String pushTitle;
    @SerializedName("searchClassWords")
    private String searchClassWords;
    @SerializedName("sessionCode")
    private String sessionCode;
    @SerializedName("smallText")
    private String smallText;
    @SerializedName("specialCode")
    private String specialCode;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private String type;

    public final String getClassCode() {
        return classCode;
    }

    public final String getFullText() {
        return fullText;
    }

    public final String getLabel() {
        return label;
    }

    public final String getLoginText() {
        return loginText;
    }

    public final String getOrganCode() {
        return organCode;
    }

    public final List<String> getOtherAddressArray() {
        return otherAddressArray;
    }

    public final String getPicType() {
        return picType;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final String getPushTitle() {
        return pushTitle;
    }

    public final String getSearchClassWords() {
        return searchClassWords;
    }

    public final String getSessionCode() {
        return sessionCode;
    }

    public final String getSmallText() {
        return smallText;
    }

    public final String getSpecialCode() {
        return specialCode;
    }

    public final String getText() {
        return text;
    }

    public final String getType() {
        return type;
    }

    public final void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public final void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLoginText(String loginText) {
        this.loginText = loginText;
    }

    public final void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public final void setOtherAddressArray(List<String> otherAddressArray) {
        this.otherAddressArray = otherAddressArray;
    }

    public final void setPicType(String picType) {
        this.picType = picType;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public final void setSearchClassWords(String searchClassWords) {
        this.searchClassWords = searchClassWords;
    }

    public final void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public final void setSmallText(String smallText) {
        this.smallText = smallText;
    }

    public final void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
