package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point: hands out one Platform per name. There is no social
 * service behind it (see Platform).
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    /**
     * Does nothing in this stub, unlike ShareSDK, which starts the SDK.
     */
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
