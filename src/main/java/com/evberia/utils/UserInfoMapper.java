/*
 * Copies the user part of a login response into a new UserInfo and stores it with
 * LocalCache.setUserInfo. Count-like fields (uid, collect, comment and voice type) are converted
 * to text with String.valueOf, and the other fields are copied as they are. If the response has no
 * user info, nothing is stored; the avatar sizes are set only when an avatar is present.
 */
package com.evberia.utils;

import com.evberia.app.LocalCache;
import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.UserInfo;

public final class UserInfoMapper {

    public static UserInfoMapper INSTANCE = null;

    static {
        new UserInfoMapper();
    }

    private UserInfoMapper() {
        // The static block runs this constructor once at class load, and that is when INSTANCE
        // gets its value; saveLoginUser is static and does not use it.
        INSTANCE = this;
    }

    public static void saveLoginUser(LoginInfo loginResult) {
        if (loginResult.getUserInfo() != null) {
            UserInfo info = new UserInfo();

            LoginInfo.UserInfoBean userInfo = loginResult.getUserInfo();
            info.setUid(String.valueOf(userInfo.getUid()));

            userInfo = loginResult.getUserInfo();
            info.setCollectNum(String.valueOf(userInfo.getCollectnum()));

            userInfo = loginResult.getUserInfo();
            info.setCommentNum(String.valueOf(userInfo.getCommentnum()));

            userInfo = loginResult.getUserInfo();
            info.setVoiceType(String.valueOf(userInfo.getVoicetype()));

            userInfo = loginResult.getUserInfo();
            info.setUsername(userInfo.getUsername());

            userInfo = loginResult.getUserInfo();
            info.setMobile(userInfo.getMobile());

            userInfo = loginResult.getUserInfo();
            info.setMobile(userInfo.isMobile());

            userInfo = loginResult.getUserInfo();
            info.setEmail(userInfo.getEmail());

            userInfo = loginResult.getUserInfo();
            info.setHasPasswd(userInfo.getHasPasswd());

            userInfo = loginResult.getUserInfo();
            LoginInfo.UserInfoBean.AvatarBean avatar = userInfo.getAvatar();
            // Without an avatar the two size fields keep whatever default a new UserInfo has.
            if (avatar != null) {
                info.setAvatarSize1(avatar.getSize1());
                info.setAvatarSize2(avatar.getSize2());
            }

            // Stored only after every field is filled, so LocalCache never receives a partly built
            // object.
            LocalCache.setUserInfo(info);
        }
    }
}
