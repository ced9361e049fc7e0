/*
 * Holds one user's account fields as a mutable, serializable bean: identity strings, contact
 * details, two avatar strings, comment and collect counts kept as strings, and two int flags, each
 * reached through a plain getter and setter pair.
 */
package com.evberia.model.entity;

import java.io.Serializable;

public final class UserInfo implements Serializable {
    private String uid;
    private String username;
    private String email;
    private String mobile;
    /**
     * Stored as an int rather than a boolean. It is read back through isMobile() and written only
     * through the int overload of setMobile.
     */
    private int isMobile;
    private String avatarSize1;
    private String avatarSize2;
    /**
     * Counts are stored as strings, so any arithmetic needs a parse by the caller.
     */
    private String commentNum;
    private String collectNum;
    private int hasPasswd;
    private String voiceType;

    public final String getAvatarSize1() {
        return avatarSize1;
    }

    public final String getAvatarSize2() {
        return avatarSize2;
    }

    public final String getCollectNum() {
        return collectNum;
    }

    public final String getCommentNum() {
        return commentNum;
    }

    public final String getEmail() {
        return email;
    }

    public final int getHasPasswd() {
        return hasPasswd;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getUid() {
        return uid;
    }

    public final String getUsername() {
        return username;
    }

    public final String getVoiceType() {
        return voiceType;
    }

    public final int isMobile() {
        return isMobile;
    }

    /**
     * Overloaded with setMobile(String). An int argument writes the isMobile flag and a String
     * argument writes the mobile number, so the argument's static type decides which field
     * changes.
     */
    public final void setMobile(int isMobile) {
        this.isMobile = isMobile;
    }

    public final void setAvatarSize1(String avatarSize1) {
        this.avatarSize1 = avatarSize1;
    }

    public final void setAvatarSize2(String avatarSize2) {
        this.avatarSize2 = avatarSize2;
    }

    public final void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public final void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setHasPasswd(int hasPasswd) {
        this.hasPasswd = hasPasswd;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }
}
