/*
 * Sends any URL that does not start with http to another app through a VIEW intent and reports it
 * handled; http and https URLs return false for the caller to load.
 */
package com.evberia.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 外部Url处理器.
 * 跳转到外部应用打开 Url
 * 用于处理不以 http 开头的 Url. 例如 tel: 链接
 * 对于以 "http" 开头的 url，会返回 false.
 */

public class ExternalUrlHandler implements UrlHandler {

    /**
     * 用于启动外部 activity
     */
    protected Context context;

    public ExternalUrlHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleUrl(String url, String originalUrl, String currentUrl) {
        if (!url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The NEW_TASK flag lets startActivity work when the context is not an activity,
                // such as the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is returned even if no app could open the URL, so the WebView never loads it.
            return true;
        } else {
            return false;
        }
    }
}
