package com.evberia.login;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.evberia.net.LoginType;
import com.evberia.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives ShareSDK platform callbacks for a third-party login and turns them into LoginHandler
 * messages: 4 on cancel, 2 after storing auth data on completion, 3 on error. Only a WeakReference
 * to the activity is kept, so each callback drops the event once the activity is gone.
 */
public final class ThirdPartyLoginListener implements PlatformActionListener {
    private WeakReference<LoginActivity> activityRef;

    public ThirdPartyLoginListener(LoginActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    // Null-safe equality of the current login channel and a login type.
    private static boolean isSameChannel(Object channel, Object type) {
        return channel == null ? type == null : channel.equals(type);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LoginActivity loginActivity = activityRef.get();
        if (loginActivity != null) {
            loginActivity.getLoginHandler().sendEmptyMessage(4);
        }

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        LoginActivity loginActivity = activityRef.get();
        // Only action code 8 is handled; any other completion sends no message.
        if (loginActivity != null && action == 8) {
            // For LoginType.WECHAT the result map is serialized whole as the invite code, with
            // source 2.
            if (isSameChannel(loginActivity.getLoginChannel(), LoginType.WECHAT)) {
                String data = loginActivity.getParser().toJson(hashMap);
                loginActivity.setInviteCode(data);
                loginActivity.setLoginSource(2);
            } else if (isSameChannel(loginActivity.getLoginChannel(), LoginType.QQ)) {
                // For LoginType.QQ the map gains openid from the platform database user id and
                // access_token from the token key of its exported JSON, with source 1.
                hashMap.put("openid", platform.getDb().getUserId());
                try {
                    JSONObject json = new JSONObject(platform.getDb().exportData());
                    hashMap.put("access_token", json.getString("token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = loginActivity.getParser().toJson(hashMap);
                loginActivity.setInviteCode(data);
                loginActivity.setLoginSource(1);
            }
            // Sent for any channel, so a channel matching neither type leaves the earlier invite
            // code and source for checkFirstLogin.
            loginActivity.getLoginHandler().sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LoginActivity loginActivity = activityRef.get();
        if (loginActivity != null) {
            Message message = new Message();
            message.obj = throwable;
            message.what = 3;
            loginActivity.getLoginHandler().sendMessage(message);

            Logger.logDebug("1111", throwable.getMessage());
        }
    }
}
