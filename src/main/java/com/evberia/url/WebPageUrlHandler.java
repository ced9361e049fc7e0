/*
 * Handles WebView links. Non-http URLs go to an outside app, and http URLs clicked from a loaded
 * page open in a new CommonWebViewActivity instead of the current view.
 */
package com.evberia.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evberia.web.CommonWebViewActivity;

/**
 * 网页 url 处理器
 */

public class WebPageUrlHandler implements UrlHandler {

    private Context context;

    public WebPageUrlHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleUrl(String url, String originalUrl, String currentUrl) {
        if (!url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // A null original URL returns false, so the calling client loads the link in its own
            // WebView.
            if (originalUrl == null) {
                return false;
            }
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
        // Non-http URLs count as handled even when launching the outside app fails.
        return true;
    }
}
