/*
 * Shows one web page in a WebView under a back-arrow toolbar. onCreate reads the "title" and
 * "type" extras and maps type 1 or 2 to a fixed URL. It then calls initViews, which sets up the
 * toolbar, title, settings and clients, and only after that calls loadPageUrl. The system back key
 * moves back through the WebView's history before the activity closes, and onDestroy detaches and
 * destroys the WebView.
 */
package com.evberia.center

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.Welbevel.R
import com.evberia.ui.base.BaseActivity
import com.evberia.url.UrlHandlingWebViewClient
import com.evberia.utils.AndroidUtils
import com.evberia.utils.WebSettingsConfigurer
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import kotlinx.android.synthetic.main.layout_center_web.*
import kotlinx.android.synthetic.main.view_toolbar_back_title.*
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

public class CenterWebActivity : BaseActivity() {

    private var pageUrl: String? = null
    /**
     * Set from the "type" extra, which defaults to -1 when absent; any value other than 1 or 2
     * leaves pageUrl null, so no page is loaded.
     */
    private var pageType: Int = 0
    private var pageTitle: String? = null

    /**
     * Web history is used first, so after following two links inside the page, three back presses
     * are needed to leave the activity.
     */
    private fun goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    public fun initViews() {
        addToolbarView(toolbar, R.layout.view_toolbar_back_title)

        // Only the first click in each click_throttle window passes, and the stream is disposed at
        // DESTROY; observeOn brings the delayed emission back to the main thread before the action
        // runs.
        RxView.clicks(ivLeft)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CenterWebFinishAction<Void>(this))

        if (!TextUtils.isEmpty(pageTitle)) {
            tvTitle.setText(pageTitle)
        }

        // Settings and both clients are installed here, before onCreate calls loadPageUrl, so the
        // first load already uses them.
        WebSettingsConfigurer.configure(this, webView.settings)
        webView.webViewClient = UrlHandlingWebViewClient(this)
        webView.webChromeClient = CenterWebChromeClient(this)
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    public fun loadPageUrl() {
        // A null or empty pageUrl, as for an unknown type, leaves the WebView blank.
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl)
        }
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_center_web)
        pageTitle = intent.getStringExtra("title")
        pageType = intent.getIntExtra("type", -1)

        if (pageType == 1) {
            pageUrl = "http://site.example/mobile/about.php"
        } else if (pageType == 2) {
            pageUrl = "http://support.example/suggest.php"
        }

        initViews()
        loadPageUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (webView != null) {
                // The WebView is removed from its parent and emptied of child views before
                // destroy() is called; any exception is printed, not rethrown.
                if (webView.parent != null) {
                    (webView.parent as ViewGroup).removeView(webView)
                }
                webView.removeAllViews()
                webView.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
