/*
 * WebViewClient that routes each link navigation through a UrlHandler, which defaults to
 * WebPageUrlHandler on the application context. A URL is loaded in the same WebView only when the
 * handler returns false.
 */
package com.evberia.url;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient 基础实现，处理 url
 */

public class UrlHandlingWebViewClient extends WebViewClient {

    private Context appContext;
    private UrlHandler urlHandler;
    private Activity activity;

    public UrlHandlingWebViewClient(Activity activity) {
        this(activity, null);
    }

    public UrlHandlingWebViewClient(Activity activity, UrlHandler urlHandler) {
        this.activity = activity;
        this.appContext = activity.getApplication();

        if (urlHandler != null) {
            this.urlHandler = urlHandler;
        } else {
            this.urlHandler = new WebPageUrlHandler(appContext);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so pages with certificate errors are not shown.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String originalUrl = webView.getOriginalUrl();
        String currentUrl = webView.getUrl();

        if (!urlHandler.handleUrl(url, originalUrl, currentUrl)) {
            webView.loadUrl(url);
        }
        // Returning true always stops the WebView's own loading; URLs the handler declines were
        // loaded explicitly above.
        return true;
    }
}
