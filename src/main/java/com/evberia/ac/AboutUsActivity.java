/*
 * Shows a remote about page. On creation it sets up a title bar with a back action and a WebView,
 * requests the about-us data, and covers the screen with a loading overlay until a reply arrives.
 * A successful about-us reply carries a result whose URL is loaded into the WebView, and replies
 * for other paths are ignored.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.AboutUsResult;
import com.evberia.util.AppUtils;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;

public class AboutUsActivity extends BaseActivity {
	
	private TitleBarThemeOne titleBar;
	private String url;
	private WebView webView;
	private LoadingView loadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_aboutus);
		initViews();
		loadData();
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		webView = (WebView) findViewById(R.id.aboutus_webview);
		loadingView = (LoadingView) findViewById(R.id.loadingView);

		titleBar.setLeftImageAndText(R.drawable.btn_return_selector,
				new BackClickListener(this), getString(R.string.back));

		// A single-column layout with a wide viewport makes the loaded page reflow to the screen
		// width, and JavaScript is enabled so the page's scripts run.
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
	}
	private void loadData() {
		ApiClient.getInstance(this).getAboutUs(callback);
		loadingView.show();
	}
	
	@Override
	protected void onRequestSuccess(String apiPath, Bundle bundle) {
		if (AppUtils.isSame(ApiPaths.ABOUT_US, apiPath)) {
			AboutUsResult aboutUsResult = (AboutUsResult) bundle.getSerializable("data");
			// The overlay is hidden before the null check, so a successful reply without data
			// still removes it and leaves the WebView empty.
			loadingView.hide();
			if (aboutUsResult != null) {
				url = aboutUsResult.getUrl();
				webView.loadUrl(url);
			}
		}
	}

	/**
	 * Failure hides the loading overlay as well, leaving the WebView blank.
	 */
	@Override
	protected void onRequestFailure(String apiPath, Bundle bundle) {
		if (AppUtils.isSame(ApiPaths.ABOUT_US, apiPath)) {
			loadingView.hide();
		}
	}
	
}
