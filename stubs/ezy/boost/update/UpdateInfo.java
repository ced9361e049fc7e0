package ezy.boost.update;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the czy1121/update stand-in: the answer of an update check.
 * <p>
 * The server answers with a JSON object, bare or as the "data" of the app's usual envelope
 * {"code":..,"msg":..,"data":{..}}: "versionCode" (int), "versionName", "updateContent", "url"
 * (where the new apk is) and optionally "hasUpdate" (boolean). Without "hasUpdate" there is an
 * update when versionCode is above the installed one.
 */
public class UpdateInfo {

    public boolean hasUpdate;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String url;

    public static UpdateInfo parse(String text, int installedVersionCode) throws JSONException {
        JSONObject json = new JSONObject(text);
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            json = data;
        }
        UpdateInfo info = new UpdateInfo();
        info.versionCode = json.optInt("versionCode");
        info.versionName = json.optString("versionName");
        info.updateContent = json.optString("updateContent");
        info.url = json.optString("url");
        if (json.has("hasUpdate")) {
            info.hasUpdate = json.getBoolean("hasUpdate");
        } else {
            info.hasUpdate = info.versionCode > installedVersionCode;
        }
        return info;
    }

    @Override
    public String toString() {
        return "UpdateInfo{hasUpdate=" + hasUpdate + ", versionCode=" + versionCode
                + ", versionName=" + versionName + ", url=" + url + "}";
    }
}
