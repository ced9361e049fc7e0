/*
 * Shows a web page whose URL, share text, title and rotation flag come from intent extras, and
 * lets the user share it. onCreate reads the extras before initViews, because initViews uses the
 * starting URL to decide whether to expose JsBridge, then loads the page. CommonWebViewClient
 * records each finished URL and builds shareInfo, CommonWebChromeClient drives the progress bar
 * and title, and JsBridge supplies a share image that is folded into shareInfo on the UI thread.
 * The share button reuses one ShareDialogFragment, and back steps through the WebView history
 * before it finishes the activity.
 */
package com.evberia.web

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import app.Welbevel.R
import com.evberia.model.entity.ShareMessageInfo
import com.evberia.share.ShareDialogFragment
import com.evberia.ui.base.BaseActivity
import com.evberia.url.UrlHandlingWebViewClient
import com.evberia.url.scheme.AppLinkRewriteHandler
import com.evberia.utils.Logger
import com.evberia.utils.WebSettingsConfigurer

class CommonWebViewActivity : BaseActivity(), View.OnClickListener {

    private var backLayout: LinearLayout? = null
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var shareBtnLayout: ImageView? = null
    private var titleTextView: TextView? = null
    /**
     * Starting URL from the intent. buildShareInfo compares it with currentUrl to decide whether
     * the caller's share text applies.
     */
    private var url: String? = null
    private var shareContent: String? = null
    /**
     * Set when a page finishes loading and never reset. JsBridge rebuilds shareInfo only once it
     * is true.
     */
    private var pageFinished: Boolean = false
    private var shareInfo: ShareMessageInfo? = null
    /**
     * Image for sharing, set by page JavaScript. buildShareInfo stores the trimmed value back into
     * it.
     */
    private var shareImagePath: String? = null
    private var title: String? = null
    private var currentUrl: String? = null

    private var fm: FragmentManager? = null
    private var tvClose: TextView? = null
    private var mShareDialogFragment: ShareDialogFragment? = null
    private var canRotate = false

    private fun initViews() {
        backLayout = findViewById(R.id.llBackBtn) as LinearLayout
        webView = findViewById(R.id.webcontent) as WebView
        progressBar = findViewById(R.id.progrss) as ProgressBar
        shareBtnLayout = findViewById(R.id.shareBtnLayout) as ImageView
        titleTextView = findViewById(R.id.title) as TextView
        tvClose = findViewById(R.id.tvClose) as TextView

        shareBtnLayout!!.setOnClickListener(this)
        backLayout!!.setOnClickListener(this)
        tvClose!!.setOnClickListener(this)
        titleTextView!!.paint.isFakeBoldText = true

        WebSettingsConfigurer.configure(this, webView!!.settings)
        webView!!.webViewClient = CommonWebViewClient(this, this)
        webView!!.webChromeClient = CommonWebChromeClient(this)
        // The bridge is added once, here, and only when the starting URL's host passes
        // isArtronDomain.
        if (url?.let { isArtronDomain(it) } == true) {
            webView!!.addJavascriptInterface(JsBridge(this), "local_obj")
        }
    }

    private fun loadPage(url: String?) {
        if (url != null) {
            webView!!.loadUrl(url)
        }
    }

    private fun buildShareInfo() {
        shareInfo = ShareMessageInfo()
        shareInfo!!.url = currentUrl

        if (url == currentUrl)
            // The caller's text describes the starting page only, so any other finished URL, after
            // navigation or a redirect, gets an empty description.
            shareInfo!!.desc = if (shareContent != null) shareContent else ""
        else {
            shareInfo!!.desc = ""
        }
        if (!TextUtils.isEmpty(shareImagePath)) {
            // Trims characters up to space from both ends and removes every double quote, so a
            // value of  "a.png" (with quotes and a leading space) becomes a.png.
            shareImagePath = shareImagePath!!.trim({ it <= ' ' }).replace("\"", "")
            Logger.logError("test", "shareImageUrl——pic:" + shareImagePath!!, null)
            shareInfo!!.pic = shareImagePath
        }

        if (!TextUtils.isEmpty(title)) {
            shareInfo!!.title = title
        } else {
            shareInfo!!.title = ""
        }
    }

    private fun isArtronDomain(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // Lower-casing makes the match case-insensitive; a URL with no host is rejected.
        val host = Uri.parse(url).host?.toLowerCase() ?: return false
        // Matches the exact host or a subdomain: img.artron.net matches, while fooartron.net fails
        // because it equals neither name and does not end with .artron.net.
        return listOf("artron.net", "artronpano.com").any { host == it || host.endsWith("." + it) }
    }

    private fun goBackOrFinish() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            finish()
        }
    }


    /** 用于处理回调 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads the page on any returned result, whatever the request or result code.
        webView!!.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShareSDK.initSDK(this)
        setContentView(R.layout.activity_common_webview)
        fm = supportFragmentManager

        val intent = intent
        url = intent.getStringExtra("url")
        shareContent = intent.getStringExtra("content")
        title = intent.getStringExtra("title")
        canRotate = intent.getBooleanExtra("canRotate", false)
        val isFlush = intent.getBooleanExtra("isFlush", false)

        // Finishing here skips initViews and leaves webView null, which onDestroy checks for.
        if (TextUtils.isEmpty(url)) {
            showMessage("参数错误")
            finish()
            return
        }
        initViews()
        loadPage(url)

        if (isFlush) {
            // Result code 100 is set at the start, so the caller receives it when this activity
            // finishes.
            setResult(100)
        }

        if (canRotate) {
            //自动旋转
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            // 禁止旋转
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareSDK.stopSDK(this)
        if (webView != null) {
            try {
                // Detaches the WebView from its parent before destroying it.
                if (webView!!.parent != null) {
                    (webView!!.parent as ViewGroup).removeView(webView)
                }
                webView!!.removeAllViews()
                webView!!.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.llBackBtn) {
            //返回
            goBackOrFinish()
        } else if (v.id == R.id.tvClose) {//关闭
            finish()
        } else if (v.id == R.id.shareBtnLayout) {
            // shareInfo stays null until the first page finishes loading.
            if (shareInfo == null) {
                showMessage("该页面暂不支持分享")
                return
            }
            // One fragment is created and then reused, with its share info refreshed on each tap.
            if (mShareDialogFragment == null) {
                mShareDialogFragment = ShareDialogFragment.factory.createFragment(shareInfo!!)
            } else {
                mShareDialogFragment!!.setShareInfo(shareInfo)
            }
            mShareDialogFragment!!.show(fm!!, "shareDialog")

        }
    }

    /**
     * Link handling of the page (AppLinkRewriteHandler); a finished page sets the current URL and
     * builds the share info.
     */
    class CommonWebViewClient(private val host: CommonWebViewActivity, activity: Activity) :
            UrlHandlingWebViewClient(activity, AppLinkRewriteHandler(activity)) {

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Every finished page, navigations included, replaces currentUrl and rebuilds
            // shareInfo with the latest image path.
            host.currentUrl = url
            host.pageFinished = true
            host.progressBar!!.visibility = View.GONE
            host.buildShareInfo()
        }
    }

    /**
     * Shows the load progress and, when the caller gave no title, the page title.
     */
    class CommonWebChromeClient(private val host: CommonWebViewActivity) : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            host.progressBar!!.progress = newProgress
            // The bar hides at 100 and shows again when a new load reports less.
            host.progressBar!!.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            // A non-empty title from the caller always wins over the page's own title.
            host.titleTextView!!.text = if (TextUtils.isEmpty(host.title)) title else host.title
        }
    }

    /**
     * Object the page reaches as "local_obj": it hands over the image to share.
     */
    class JsBridge(private val host: CommonWebViewActivity) {

        @JavascriptInterface
        fun setShareImage(path: String?) {
            // WebView calls JavascriptInterface methods off the UI thread, so the state change and
            // rebuild are posted to the UI thread, where onPageFinished also runs.
            host.runOnUiThread {
                host.shareImagePath = path
                // If the page has not finished yet, the path is kept and picked up by the
                // buildShareInfo call in onPageFinished.
                if (host.pageFinished) host.buildShareInfo()
            }
        }
    }
}
