/*
 * Mirrors the page load progress of the CenterWebActivity's WebView in its progressBar, showing it
 * while loading and hiding it when complete.
 */
package com.evberia.center;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.Welbevel.R;
import kotlin.jvm.internal.Intrinsics;

public final class CenterWebChromeClient extends WebChromeClient {
    final CenterWebActivity activity;

    public CenterWebChromeClient(CenterWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((ProgressBar) this.activity.findCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
        ((ProgressBar) this.activity.findCachedView(R.id.progressBar)).setProgress(newProgress);
        // Each callback first shows the bar and sets the value. At 100 the bar is reset to 0 and
        // hidden, so the next load starts empty. Any later event below 100 shows it again.
        if (newProgress == 100) {
            ((ProgressBar) this.activity.findCachedView(R.id.progressBar)).setProgress(0);
            ((ProgressBar) this.activity.findCachedView(R.id.progressBar)).setVisibility(View.GONE);
        }
    }
}
