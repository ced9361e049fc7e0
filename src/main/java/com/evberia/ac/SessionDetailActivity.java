/*
 * Shows extra information for one session, identified by the SessionCode extra, with the title
 * extra in the title bar. onCreate loads the detail at once with the loading view shown. A reply
 * on the session-detail path is handed to SessionExtraInfoAdapter, which fills extraInfoLayout
 * using the reply's login flag. openTopArts starts a follow-up screen for the same session code.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.adapter.SessionExtraInfoAdapter;
import com.evberia.net.ApiClient;
import com.evberia.result.SessionDetailResult;
import com.evberia.util.AppUtils;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeTwo;

public class SessionDetailActivity extends BaseActivity {
	private TitleBarThemeTwo titleBar;
	private LinearLayout extraInfoLayout;
	private LoadingView loadingView;
	
	private String sessionCode, title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sessionCode = getIntent().getStringExtra("SessionCode");
		title = getIntent().getStringExtra("title");
		setContentView(R.layout.ac_session_detail);
		
		initViews();
		loadDetail();
	}
	
	private void initViews() {
		titleBar = (TitleBarThemeTwo) findViewById(R.id.titlebar);
		extraInfoLayout = (LinearLayout) findViewById(R.id.llExtraInfo);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		
		titleBar.setTitleAndRightImage(title, R.drawable.icon_close02, new BackClickListener(this));
	}
	
	public void loadDetail() {
		// The loading view is shown before the request, and both request callbacks hide it.
		loadingView.show();
		ApiClient.getInstance(getApplicationContext()).getSessionDetail(callback, false, sessionCode);
	}
	
	@Override
	protected void onRequestSuccess(String path, Bundle data) {
		// Hidden for every successful reply, before the path check, so replies on other paths also
		// end it.
		loadingView.hide();
		if (AppUtils.isSamePath("/app/session/detail", path)) {
			SessionDetailResult result = (SessionDetailResult) data.getSerializable("data");
			if (result != null) {
				showDetail(result);
			}
		}
	}
	
	@Override
	protected void onRequestFailure(String path, Bundle data) {
		loadingView.hide();
	}
	
	private void showDetail(SessionDetailResult result) {
		if (result != null) {
			// A new adapter is made for each reply; it only binds rows into the layout and is not
			// kept in a field.
			SessionExtraInfoAdapter adapter = new SessionExtraInfoAdapter(getApplicationContext(), this);
			adapter.bindExtraInfo(extraInfoLayout, result.getExtraInfo(), result.getIslogin());
		}
	}
	
	/**
	 * Opens TopArtsActivity for this session, under the given name.
	 */
	public void openTopArts(String name) {
		Intent intent = new Intent(SessionDetailActivity.this, TopArtsActivity.class);
		// Carries this screen's session code, so the next screen works on the same session.
		intent.putExtra("SessionCode", sessionCode);
		intent.putExtra("name", name);
		startActivity(intent);
	}
}
