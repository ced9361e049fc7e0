package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for ShareSDK's PlatformDb: the account a platform signed in with (user id, token,
 * nickname).
 */
public class PlatformDb {

    private String userId;
    private String token;
    private String nickname;

    void set(String userId, String token, String nickname) {
        this.userId = userId;
        this.token = token;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    String getUserName() {
        return nickname;
    }

    /** The account as a JSON object with "userID", "token" and "nickname". */
    public String exportData() {
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userId);
            json.put("token", token);
            json.put("nickname", nickname);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
