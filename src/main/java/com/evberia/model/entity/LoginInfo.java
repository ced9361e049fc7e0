/*
 * Holds the login response: top-level account fields (uid, username, mobile, tel, loginType,
 * isfirst, qqconnect, wechat and isMobile) plus a nested UserInfoBean with profile details and its
 * own AvatarBean. The top-level uid, username and mobile are separate from the fields of the same
 * names inside userInfo, and nothing here keeps them in step, so each must be set on its own.
 * Every flag is an int except isReg, a boolean that starts true.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

public final class LoginInfo extends BaseModelImpl {
    /**
     * Read through isMobile() and written only through the int overload setMobile(int).
     */
    private int isMobile;
    private int isfirst;
    private int loginType;
    private String mobile;
    private int qqconnect;
    /**
     * Starts true, so an object built without a call to setReg reports isReg() as true; only
     * setReg(false) turns it off.
     */
    private boolean isReg = true;
    private String tel;
    private int uid;
    private UserInfoBean userInfo;
    private String username;
    private int wechat;
    
    public final int getIsfirst() {
        return isfirst;
    }

    public final int getLoginType() {
        return loginType;
    }

    public final String getMobile() {
        return mobile;
    }

    public final int getQqconnect() {
        return qqconnect;
    }

    public final String getTel() {
        return tel;
    }

    public final int getUid() {
        return uid;
    }

    public final UserInfoBean getUserInfo() {
        return userInfo;
    }

    public final String getUsername() {
        return username;
    }

    public final int getWechat() {
        return wechat;
    }

    public final int isMobile() {
        return isMobile;
    }

    public final boolean isReg() {
        return isReg;
    }
    public final void setIsfirst(int isfirst) {
        this.isfirst = isfirst;
    }

    public final void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Overloaded with setMobile(String), and the argument's static type picks the field:
     * setMobile(1) writes isMobile, while setMobile("1") writes mobile. An Integer argument binds
     * here through unboxing. A null literal can match only the String version, so setMobile(null)
     * clears mobile and leaves isMobile unchanged.
     */
    public final void setMobile(int isMobile) {
        this.isMobile = isMobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setQqconnect(int qqconnect) {
        this.qqconnect = qqconnect;
    }

    public final void setReg(boolean isReg) {
        this.isReg = isReg;
    }

    public final void setTel(String tel) {
        this.tel = tel;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setWechat(int wechat) {
        this.wechat = wechat;
    }

    /**
     * Separate from CenterUserInfo.UserInfoBean. It adds collectnum, commentnum, isMobile and
     * voicetype, and it nests its own AvatarBean, so the two avatar types cannot be used in place
     * of each other either.
     */
    public static final class UserInfoBean {
        private int allowEditUsername;
        private AvatarBean avatar;
        private int collectnum;
        private int commentnum;
        private String email;
        private int hasPasswd;
        private int isMobile;
        private String mobile;
        private int uid;
        private String username;
        private int voicetype;

        public final int getAllowEditUsername() {
            return allowEditUsername;
        }

        public final AvatarBean getAvatar() {
            return avatar;
        }

        public final int getCollectnum() {
            return collectnum;
        }

        public final int getCommentnum() {
            return commentnum;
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

        public final int getVoicetype() {
            return voicetype;
        }

        public final int isMobile() {
            return isMobile;
        }

        public final void setAllowEditUsername(int allowEditUsername) {
            this.allowEditUsername = allowEditUsername;
        }

        public final void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public final void setCollectnum(int collectnum) {
            this.collectnum = collectnum;
        }

        public final void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }

        public final void setEmail(String email) {
            this.email = email;
        }

        public final void setHasPasswd(int hasPasswd) {
            this.hasPasswd = hasPasswd;
        }

        /**
         * The same overload pair as in the outer class: setMobile(int) writes this bean's
         * isMobile, and setMobile(String) writes its mobile string.
         */
        public final void setMobile(int isMobile) {
            this.isMobile = isMobile;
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

        public final void setVoicetype(int voicetype) {
            this.voicetype = voicetype;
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
    }
}
