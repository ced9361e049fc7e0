/*
 * Shows a bundled intro page in a WebView with a skip button. onCreate wires the skip button to
 * IntroSkipListener, applies WebSettingsConfigurer to the WebView's settings, routes its URL loads
 * through an AppSchemeUrlHandler, and then loads the intro page. Views are fetched through a
 * per-activity id cache.
 */
package com.evberia.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.Welbevel.R;

import com.evberia.ui.base.BaseActivity;
import com.evberia.url.UrlHandler;
import com.evberia.url.UrlHandlingWebViewClient;
import com.evberia.url.scheme.AppSchemeUrlHandler;
import com.evberia.utils.WebSettingsConfigurer;
import com.evberia.view.MyTextView;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.HashMap;

public final class IntroActivity extends BaseActivity {
    private HashMap viewCache;

    /**
     * Returns the view for an id, looking it up once and reusing it after that; the map is created
     * on first use. An id with no view stores null, so the lookup is retried on every call for
     * that id.
     */
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_intro);
        ((MyTextView)this.findCachedView(R.id.tvSkip)).setOnClickListener((View.OnClickListener)(new IntroSkipListener(this)));
        Context context = (Context)this;
        WebSettings settings = ((WebView)this.findCachedView(R.id.webView)).getSettings();
        WebSettingsConfigurer.configure(context, settings);
        // URL loads inside the page go to UrlHandlingWebViewClient with the app-scheme handler; it
        // is installed before loadUrl, so the first page load is covered too.
        AppSchemeUrlHandler urlHandler = new AppSchemeUrlHandler((Activity)this);
        WebView view =((WebView)this.findCachedView(R.id.webView));
        UrlHandlingWebViewClient client = new UrlHandlingWebViewClient((Activity)this,(UrlHandler) urlHandler);
        view.setWebViewClient((WebViewClient) client);
        WebView view2 =(WebView)this.findCachedView(R.id.webView);
        WebChromeClient chromeClient = new WebChromeClient();
        if(view2 instanceof WebView){
            VdsAgent.setWebChromeClient(view2,chromeClient);
        }else {
            view2.setWebChromeClient(chromeClient);
        }
        ((WebView)this.findCachedView(R.id.webView)).loadUrl("file:///android_asset/intro/index.html");
    }
}
