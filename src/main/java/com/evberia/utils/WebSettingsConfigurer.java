/*
 * Applies one fixed set of WebView settings and tags the user agent with the app version.
 * configure picks the layout algorithm by API level and turns on wide viewport, JavaScript, DOM
 * storage, and content and file access. From API 16 on it also stops file URLs from reading other
 * files or other origins. It returns the same WebSettings it was given.
 */
package com.evberia.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

public class WebSettingsConfigurer {

  public static WebSettings configure(Context context, WebSettings ws) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      ws.setLoadWithOverviewMode(true);
    } else {
      ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }
    ws.setUseWideViewPort(true);
    ws.setJavaScriptEnabled(true);
    ws.setDomStorageEnabled(true);
    ws.setAllowContentAccess(true);
    ws.setAllowFileAccess(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      ws.setAllowUniversalAccessFromFileURLs(false);
      ws.setAllowFileAccessFromFileURLs(false);
    }
    ws.setUserAgentString(buildUserAgent(context, ws));
    return ws;
  }

  public static String buildUserAgent(Context context, WebSettings ws) {
    // The current string is read and prefixed, so running this again on settings that already went
    // through configure adds a second prefix.
    String ua = ws.getUserAgentString();
    int versionCode = AndroidUtils.getAppVersionCode(context);
    // Prefixes the stock user agent with the app token and version code, for example
    // "EvbeRia/42 Mozilla/5.0 ...".
    ua = "EvbeRia" + "/" + versionCode + " " + ua;

    return ua;
  }
}
