/*
 * Lists the upcoming lots of either a session or a special. onCreate picks the request kind from
 * the intent extras, with a session code taking precedence, and loadData asks ApiClient for the
 * matching top-arts list. onRequestSuccess binds the data through bindResult, and both callbacks
 * first end the loading and pull-to-refresh indicators. Tapping a lot caches the list in DataCache
 * and opens ArtDetailActivity, whose result updates that lot's collect state in place.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.Welbevel.R;

import com.evberia.bean.ArtListBean;
import com.evberia.adapter.ArtListAdapter;
import com.evberia.net.ApiClient;
import com.evberia.util.AppUtils;
import com.evberia.util.DataCache;
import com.evberia.result.ArtsTopResult;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.TitleBarThemeOne;

import java.util.List;

/**
 * 拍品预告
 */
public class TopArtsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private TitleBarThemeOne titleBar;
	/** loading */
	private LoadingView loadingView;
	private Pull2RefreshListView listView;
	/** 专题编号 */
	private String specialCode;
	/** 场次编号 */
	private String sessionCode;
	/** 专题或场次标题 */
	private String title;
	/** 请求编码 */
	private String requestCode;
	private boolean loadingMore;
	private int page = 1;
	private List<ArtListBean> artList;
	private ArtListAdapter adapter;
	private ArtsTopResult topResult;

	/** 区分拍品预告请求类型（1专场2专题） */
	private int requestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sessionCode = getIntent().getStringExtra("SessionCode");
		specialCode = getIntent().getStringExtra("SpecialCode");
		title = getIntent().getStringExtra("name");

		// With neither code present, requestType stays 0 and requestCode null, and requestData
		// calls neither API method.
		if (!TextUtils.isEmpty(sessionCode)) {
			requestCode = sessionCode;
			requestType = 1;
		} else if (!TextUtils.isEmpty(specialCode)) {
			requestCode = specialCode;
			requestType = 2;
		}
		setContentView(R.layout.ac_art_top_activity);
		initViews();
		loadData(false);
	}
	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		listView = (Pull2RefreshListView) findViewById(R.id.plv_data_list);
		listView.setOnItemClickListener(this);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
				new BackClickListener(TopArtsActivity.this), title);

	}
	@Override
	protected void onRequestSuccess(String requestUrl, Bundle b) {
		finishLoading(true);
		if (AppUtils.matchesPath("/app/art/sessiontopart", requestUrl)||AppUtils.matchesPath("/app/art/specialtopart", requestUrl)) {
			ArtsTopResult result = (ArtsTopResult) b.getSerializable("data");
			if (result != null) {
				bindResult(result);
			}
		}
	}

	@Override
	protected void onRequestFailure(String requestUrl, Bundle b) {
		finishLoading(false);
	}

	/**
	 * 加载拍品预告
	 */

	public void loadData(boolean pullToRefresh) {
		// Resetting loadingMore here makes the next bound result replace the list rather than
		// append to it.
		loadingMore = false;
		if (pullToRefresh) {
			requestData(true, 1);
		} else {
			boolean requested = requestData(false, 1);
			if (requested) {
				loadingView.show();
			} else {
				loadingView.hide();
			}
		}
	}

	/**
	 * 索取数据
	 */

	public boolean requestData(boolean pullToRefresh, int loadingPage) {
		// A request goes out on pull-to-refresh, for any page other than 1, or on page 1 when no
		// adapter exists yet or the adapter reports needsReload. Example: at launch adapter is
		// null, so requested is true and loadData shows the loading view; a later page-1 load
		// without refresh and with no reload needed returns false and hides it.
		boolean requested = pullToRefresh || 1 != loadingPage || (adapter == null || adapter.needsReload());
		if (requested) {
			if (1 == requestType) {
				ApiClient.getInstance(getApplicationContext()).requestSessionTopArts(callback, false, requestCode);
			} else if (2 == requestType) {
				ApiClient.getInstance(getApplicationContext()).requestSpecialTopArts(callback, false, requestCode);
			}
		}
		return requested;
	}

	/**
	 * 绑定处理返回数据
	 */

	private void bindResult(ArtsTopResult result) {
		// A result with a null data list is ignored, leaving artList and the adapter as they were.
		if (result.getDatalist() != null) {
			topResult = result;
			// The first result builds the adapter around the returned list itself. Later results
			// either append to artList and advance page, when loadingMore is set, or replace
			// artList, before setData.
			if (adapter == null) {
				artList = topResult.getDatalist();
				adapter = new ArtListAdapter(TopArtsActivity.this, artList, this);
				listView.setAdapter(adapter);
				listView.setSelection(0);
			} else {
				if (loadingMore) {
					page++;
					 artList.addAll( topResult.getDatalist());
				} else {
					artList =  topResult.getDatalist();
				}
				adapter.setData(artList);
			}
			// The adapter is stamped with the current time on every bind.
			adapter.setCurrentTime(System.currentTimeMillis());
		}
	}

	private void finishLoading(boolean refresh) {
		loadingView.hide();
		listView.refreshComplete();
		listView.loadMoreComplete();
	}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is used as the index into artList; tapping a lot whose detail is null does
		// nothing.
		if (artList.get((int) id).getDetail() != null) {
			// ArtDetailActivity receives the list through DataCache and the index through
			// "selectPosition"; its result comes back with request code 1.
			DataCache.setArtList(artList);
			Intent it = new Intent(getApplicationContext(), ArtDetailActivity.class);
			it.putExtra("ispre", 0);
			it.putExtra("selectPosition", (int) id);
			startActivityForResult(it, 1);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The requestCode parameter hides the field of the same name; only the parameter is in
		// scope here, and the field is left untouched.
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK && intent != null) {
			int selection = intent.getIntExtra("selectPosition", -1);// 返回点击的position
			int isColect = intent.getIntExtra("isColect", -1);// 是否收藏
			if (selection >= 0) {
				// Scrolls to selection + 1, then adjusts the lot's collect flag and count by
				// isColect: 0 clears the flag and subtracts one, 1 sets it and adds one, and the
				// default -1 only scrolls. Example: a lot with count 5 returned with isColect 1
				// becomes collected with count 6.
				listView.setSelection(selection + 1);
				if (isColect == 0) {
					artList.get(selection).setIscollect(0);
					artList.get(selection).setCollectnum(artList.get(selection).getcCcollectnum() - 1);
					adapter.setData(artList);
				} else if (1 == isColect) {
					artList.get(selection).setIscollect(1);
					artList.get(selection).setCollectnum(artList.get(selection).getcCcollectnum() + 1);
					adapter.setData(artList);
				}
			}
		}
	}

}
