/*
 * Treats any URL that contains the app-open scheme string as a request to enter the app. It starts
 * MainActivity from the current activity and records in LocalCache that the first run and the
 * intro are done. Other URLs fall back to ExternalUrlHandler.
 */
package com.evberia.url.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evberia.app.LocalCache;
import com.evberia.ui.activity.MainActivity;
import com.evberia.url.ExternalUrlHandler;

/**
 * 处理打开应用的协议 url
 */

public class AppSchemeUrlHandler extends ExternalUrlHandler {

    private  Context appContext;
    private Activity activity;

    public AppSchemeUrlHandler(Activity activity) {
        super(activity.getApplicationContext());
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    @Override
    public boolean handleUrl(String url, String originalUrl, String currentUrl) {
        if (url.contains("opentulu://")) {
            Intent intent = new Intent(activity, MainActivity.class);
            // MainActivity is started from the activity rather than the application context, so no
            // NEW_TASK flag is added.
            activity.startActivity(intent);
            LocalCache.setNotFirstIn();
            LocalCache.setIntroVersion();
            return true;
        } else {
            return super.handleUrl(url, originalUrl, currentUrl);
        }
    }
}
