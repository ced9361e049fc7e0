/*
 * Holds the user personal-center response: a base model carrying an int isMobile flag and a nested
 * UserInfoBean, which in turn nests an AvatarBean with two image strings. Every member is a plain
 * field with final getters and setters that do no checks, so any value is stored exactly as given,
 * including null for the beans. The fields carry no @SerializedName, so a mapper that matches by
 * field name needs keys spelled exactly like these fields.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

/**
 * 处理User个人中心返回的model
 *
 */
public final class CenterUserInfo extends BaseModelImpl {
    /**
     * This is an int, not a boolean, and it is reached only through isMobile() and setMobile(int);
     * the phone number itself lives in UserInfoBean.mobile as a string.
     */
    private int isMobile;
    /**
     * Null until setUserInfo is called; getUserInfo returns the same reference it was given.
     */
    private UserInfoBean userInfo;

    public final UserInfoBean getUserInfo() {
        return userInfo;
    }

    public final int isMobile() {
        return isMobile;
    }

    public final void setMobile(int isMobile) {
        this.isMobile = isMobile;
    }

    public final void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static final class AvatarBean {
        private String size1;
        private String size2;

        public final String getSize1() {
            return size1;
        }

        public final String getSize2() {
            return size2;
        }

        public final void setSize1(String size1) {
            this.size1 = size1;
        }

        public final void setSize2(String size2) {
            this.size2 = size2;
        }
    }

    /**
     * Separate from LoginInfo.UserInfoBean, which has more fields, so an instance of one cannot be
     * assigned to the other.
     */
    public static final class UserInfoBean {
        private int allowEditUsername;
        private AvatarBean avatar;
        private String email;
        private int hasPasswd;
        private String mobile;
        private int uid;
        private String username;

        public final int getAllowEditUsername() {
            return allowEditUsername;
        }

        public final AvatarBean getAvatar() {
            return avatar;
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

        public final int getUid() {
            return uid;
        }

        public final String getUsername() {
            return username;
        }

        public final void setAllowEditUsername(int allowEditUsername) {
            this.allowEditUsername = allowEditUsername;
        }

        public final void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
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

        public final void setUid(int uid) {
            this.uid = uid;
        }

        public final void setUsername(String username) {
            this.username = username;
        }
    }
}
