package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface). There is no push service:
 * init and reports only log, and setAliasAndTags reports success to its callback. The action and
 * extra names are those of JPush's broadcasts, so a receiver can be driven with such an intent.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";

    private static boolean debug;

    public static void setDebugMode(boolean debugEnabled) {
        debug = debugEnabled;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init");
        }
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            // The callback runs at once, on the calling thread, and always gets 0. JPush answers
            // later, after its server has replied.
            callback.gotResult(0, alias, tags);
        }
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        if (debug) {
            Log.d(TAG, "notification opened: " + msgId);
        }
    }
}
