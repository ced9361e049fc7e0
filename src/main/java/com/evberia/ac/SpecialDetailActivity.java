/*
 * Shows the detail of one special named by the "SpecialCode" intent extra. onCreate reads the
 * extras, inflates the layout and wires the views, then loadDetail shows the loading view and asks
 * ApiClient for the detail with the shared callback. Both onRequestSuccess and onRequestFailure
 * hide the loading view. A matching success passes the result to showDetail, which binds the extra
 * info and fills the horizontal related-special list.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.adapter.SessionExtraInfoAdapter;
import com.evberia.adapter.RelatedSpecialAdapter;
import com.evberia.net.ApiClient;
import com.evberia.util.AppUtils;
import com.evberia.result.SpecialDetailResult;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeTwo;

public class SpecialDetailActivity extends BaseActivity {

	private TitleBarThemeTwo titleBar;
	/** 活动信息 */
	private LinearLayout extraInfoLayout;
	/** loading */
	private LoadingView loadingView;
	/** 相关专题 */
	private LinearLayout relatedSpecialLayout;
	private RecyclerView relatedSpecialList;

	private String title;
	private String specialCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before initViews, which puts title into the title bar; loadDetail later
		// sends specialCode as read here, null if the extra is absent.
		specialCode = getIntent().getStringExtra("SpecialCode");
		title = getIntent().getStringExtra("title");
		setContentView(R.layout.ac_session_detail);
		initViews();
		loadDetail();
	}
	
	private void initViews(){
		titleBar = (TitleBarThemeTwo) findViewById(R.id.titlebar);
		extraInfoLayout = (LinearLayout)findViewById(R.id.llExtraInfo);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		relatedSpecialLayout = (LinearLayout) findViewById(R.id.llRelatedSpecial);
		relatedSpecialList = (RecyclerView) findViewById(R.id.rvRelatedSpecial);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Horizontal orientation makes the related specials scroll side by side.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		relatedSpecialList.setLayoutManager(mLayoutManager);
		titleBar.setTitleAndRightImage(title, R.drawable.icon_close02, new BackClickListener(SpecialDetailActivity.this));
	}

	public void loadDetail(){
		loadingView.show();
		ApiClient.getInstance(getApplicationContext()).requestSpecialDetail(callback,false, specialCode);
	}
		
	@Override
	protected void onRequestSuccess(String requestUrl, Bundle b) {
		loadingView.hide();
		// Only responses whose URL matches the detail path are bound; other URLs or a missing
		// "data" entry leave the screen unfilled once loading hides.
		if(AppUtils.matchesPath("/app/special/detail", requestUrl)){
			SpecialDetailResult result = (SpecialDetailResult)b.getSerializable("data");
			if(result != null){
				showDetail(result);
			}
		}
	}
	
	@Override
	protected void onRequestFailure(String requestUrl, Bundle b) {
		loadingView.hide();
	}
	

	private void showDetail(SpecialDetailResult result) {
		if (result != null) {
			new SessionExtraInfoAdapter(getApplicationContext(),this).bindExtraInfo(extraInfoLayout, result.getExtraInfo(), result.getIslogin());
			
			
			// The related section is made visible only for a list with at least one entry; null or
			// empty leaves the layout's own visibility.
			if (result.getRelateSpecialList() != null
					&& result.getRelateSpecialList().size() > 0) {
				RelatedSpecialAdapter mAdapter = new RelatedSpecialAdapter(getApplicationContext(),result.getRelateSpecialList());
				relatedSpecialList.setAdapter(mAdapter);
				relatedSpecialLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Passes this screen's special code and the given name without a session code, so
	 * TopArtsActivity uses the name as its title and requests special top arts.
	 */
	public void openTopArts(String name){
		Intent intent = new Intent(SpecialDetailActivity.this, TopArtsActivity.class);
		intent.putExtra("SpecialCode", specialCode);
		intent.putExtra("name", name);
		SpecialDetailActivity.this.startActivity(intent);
	}
}
