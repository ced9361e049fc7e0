package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for ShareSDK's Platform (WeChat, QQ, Weibo ...). No social service stands behind it:
 * share() keeps the share (see {@link #getLastShareParams()}) and reports it done, and showUser()
 * signs in with a user id and a new token for this platform and reports the user. Results reach
 * the listener on the main thread.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static ShareParams lastShareParams;
    private static String lastSharePlatform;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The platform's app counts as installed. */
    public boolean isClientValid() {
        // This is always true here. ShareSDK checks whether the platform's app is installed on the
        // device.
        return true;
    }

    /** True while an account is signed in. */
    public boolean isValid() {
        return db.getToken() != null;
    }

    public boolean isAuthValid() {
        return isValid();
    }

    public void removeAccount() {
        db.set(null, null, null);
    }

    public void removeAccount(boolean removeCookie) {
        removeAccount();
    }

    /** Sign-in here never goes through the platform's app, so the choice changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        synchronized (Platform.class) {
            lastShareParams = params;
            lastSharePlatform = name;
        }
        report(ACTION_SHARE, new HashMap<String, Object>());
    }

    /**
     * Signs in and reports the user: the map holds "openid", "unionid" and "nickname"; getDb()
     * then has the user id and a token.
     */
    public void showUser(String account) {
        String userId = account != null ? account : name.toLowerCase() + "-user";
        db.set(userId, UUID.randomUUID().toString(), name + "用户");
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", userId);
        user.put("unionid", userId);
        user.put("nickname", db.getUserName());
        report(ACTION_USER_INFOR, user);
    }

    private void report(final int action, final HashMap<String, Object> result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, result);
                }
            }
        });
    }

    /** What the last share() was given, for tests; null before any share. */
    public static synchronized ShareParams getLastShareParams() {
        return lastShareParams;
    }

    /** The platform name of the last share(), for tests. */
    public static synchronized String getLastSharePlatform() {
        return lastSharePlatform;
    }

    /** What to share: texts, link and one picture (by URL, file path or bitmap). */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
