/*
 * Lists auction categories fetched from the art-class endpoint, with a fixed recommended header
 * above the list. Each onResume calls loadData, which hides the main layout, shows the loading
 * view, binds a new adapter to the shared lotList and sends the request. onRequestSuccess then
 * fills or clears lotList and shows the layout again, while onRequestFailure stops the loading
 * indicators and clears the list.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.a.LotListAdapter;
import com.evberia.net.ApiClient;
import com.evberia.util.AppUtils;
import com.evberia.result.ArtClassResult;
import com.evberia.view.AssembleListView;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 * 
 */
public class LotActivity extends BaseActivity {

	private TitleBarThemeOne titleBar;

	private LotListAdapter lotAdapter;
	 
	private LinearLayout mainLayout;
	// 特色分裂头
	private LinearLayout recommendLayout;

	private View headerView;

	private TextView headderText;
	private ImageView headderImage;
	protected List<Object> lotList;

	private AssembleListView lotListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lot);
		initViews();
	}
 
	@Override
	protected void onResume() {
		super.onResume();
 
		// Reloading on every resume refreshes the categories whenever the user returns here, not
		// only on first creation.
		loadData();
	}

	void loadData() {
		loadingView.show();

		mainLayout.setVisibility(View.GONE);

		// lotList is created once and reused, so each new adapter gets the same instance, which is
		// later cleared and refilled in place.
		if (lotList == null)
			lotList = new ArrayList<Object>();

		lotAdapter = new LotListAdapter(LotActivity.this, lotList);
		lotListView.setAdapter(lotAdapter);
		ApiClient.getInstance(this).loadArtClass(callback, false);
	}

	// 加载层
	private LoadingView loadingView;

	private View headerListView;

	private void initViews() {

		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		// The header is inflated without a parent and attached by addListHeader; its nested list
		// view is hidden, leaving the title row and icon.
		headerView = LayoutInflater.from(this).inflate(R.layout.lot_header,
				null);
		recommendLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_recommend);

		headderText = (TextView) headerView.findViewById(R.id.item_lot_tv);
		headderImage = (ImageView) headerView.findViewById(R.id.item_lot_block);
		headerListView = headerView.findViewById(R.id.lot_list_view);

		lotListView = (AssembleListView) findViewById(R.id.plv_data_list);
		// 加载层
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		mainLayout = (LinearLayout) findViewById(R.id.ll_main);

		lotListView.addListHeader(headerView);
		lotListView.hideLine();
		titleBar.setTitleAndRightImage(getString(R.string.auction_goods),
				R.drawable.btn_search_selector, new LotSearchClickListener(this));
		// 设置headerview

		headderText.setText("推荐拍品");
		headderImage.setBackgroundResource(R.drawable.block);
		headerListView.setVisibility(View.GONE);
		// Load-more, auto-load and pull-to-refresh are all disabled, so the list is refreshed by
		// loadData.
		lotListView.setCanLoadMore(false);
		lotListView.setAutoLoadMore(false);
		lotListView.setCanRefresh(false);

		// 设置监听
		recommendLayout.setOnClickListener(new RecommendClickListener(this));
		lotListView.setOnRefreshListener(new LotRefreshListener(this));
	}

	@Override
	protected void onRequestSuccess(String type, Bundle baseJsonResult) {
		// Only the art-class path is handled; a null result, a null list or an empty list all take
		// the else branch, which clears lotList and shows the no-data toast.
		if (AppUtils.isSamePath("/app/artclass/index", type)) {
			ArtClassResult result = (ArtClassResult) baseJsonResult
					.getSerializable("data");
			if (result != null && result.getDatalist() != null
					&& result.getDatalist().size() > 0) {
				noDataLayout.setVisibility(View.GONE);
				lotListView.setVisibility(View.VISIBLE);
				// Contents are replaced rather than appended: a load of 5 categories after one of
				// 8 leaves exactly 5.
				lotList.clear();
				lotList.addAll(result.getDatalist());

				lotAdapter.setData(lotList);
				lotAdapter.notifyDataSetChanged();
				lotListView.stopRefreshing();
			} else {
				if (lotList != null) {
					lotList.clear();
					lotAdapter.setData(lotList);
					lotAdapter.notifyDataSetChanged();
				}
				ToastUtil.show(this, R.string.tip_nodata);
				lotListView.stopRefreshing();
			}
			loadingView.hide();
			mainLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRequestFailure(String type, Bundle baseJsonResult) {
		// Loading indicators stop for any failed request; only an art-class failure also empties
		// the list.
		finishLoading(false);
		if (AppUtils.isSamePath("/app/artclass/index", type)) {
			if(lotList != null){
				lotList.clear();
				lotAdapter.setData(lotList);
				lotAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 刷新与加载更多完成时调用，隐藏加载层
	 * */
	private void finishLoading(boolean needUpdateFooter) {
		loadingView.hide();
 
		lotListView.stopRefreshing();
		lotListView.completeLoadMore();
	}

}
