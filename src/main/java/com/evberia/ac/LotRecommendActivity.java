/*
 * Shows a list of recommended lots with a category tab strip and an auto-scrolling picture banner,
 * all fed by one recommend request. onCreate asks for page 1. On the first successful response,
 * onRequestSuccess builds the tabs and the banner from the category and picture lists, then passes
 * every response to bindRecommend, which creates the adapter or replaces or appends dataList.
 * Collect and cancel taps from the adapter go to the server with the item as their tag, and the
 * replies update the matching item in dataList by art code. dataList is shared by the adapter, the
 * collect handlers and DataCache, which the detail screen reads.
 */
package com.evberia.ac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.adapter.ArtListAdapter;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.ReCatlistBean;
import com.evberia.bean.RePiclistBean;
import com.evberia.listener.ArtItemListener;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.RecommendResult;
import com.evberia.util.AppUtils;
import com.evberia.util.DataCache;
import com.evberia.view.AssembleListView;
import com.evberia.view.ColumnHorizontalScrollView;
import com.evberia.view.LoadingView;
import com.evberia.view.MyTextView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LotRecommendActivity extends BaseActivity implements AdapterView.OnItemClickListener, ArtItemListener {

	private AssembleListView listView;
	private TitleBarThemeOne titleBar;
	// 顶部的tab水平滚动控件
	ColumnHorizontalScrollView tabScrollView;
	// 顶部的tab容器
	LinearLayout tabContainer;
	private LoadingView loadingView;
	// ViewPager
	ViewPager viewPager;
	private RelativeLayout viewPagerContainer;
	List<View> pageViews;
	// Banner显示标题
	TextView bannerTitle;
	List<View> dotViews;
	// Banner下面的小圆点
	LinearLayout dotContainer;
	private RecommendResult recommendResult;
	private ArtListAdapter adapter;
	private List<ArtListBean> dataList;
	/**
	 * Set by loadMore and cleared by loadData; bindRecommend reads it to choose between appending
	 * a page and replacing the list.
	 */
	private boolean loadingMore;
	private BannerAdapter bannerAdapter;
	/**
	 * Counts the pages bound so far: reset to 1 on a replacing load and raised by one for each
	 * appended page. requestList takes its page number as a parameter instead.
	 */
	int pageIndex = 1;
	String requestKeyword;
	// 当前选中的栏目
	private int selectedIndex = 0;
	/**
	 * Target x for the tab strip's smooth scroll. While scrollPending is set, selectTab uses the
	 * value left by initTabs once instead of computing a new one.
	 */
	private int scrollOffset = 0;
	// 栏目曾经是否移动过
	private boolean scrollPending = false;
	/**
	 * Is 0 until the first successful recommend response has built the tabs and banner, then 1, so
	 * later pages and refreshes only rebind the list.
	 */
	private int dataLoaded = 0;
	Handler handler = null;
	/**
	 * Posted on handler by initBanner with a 3 second delay.
	 */
	Runnable autoScrollTask = new AutoScrollRunnable(this);
	int currentPage = 0;
	// 栏目
	List<ReCatlistBean> catList;
	// 轮播图片
	List<RePiclistBean> picList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lot_recommend);
		initViews();
		// The first load is a page-1 request that is not a refresh, and it goes to the network
		// because no adapter exists yet.
		loadData(false);
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		tabScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		listView = (AssembleListView) findViewById(R.id.plv_data_list);
		tabContainer = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		viewPager = (ViewPager) findViewById(R.id.recommend_viewpager);
		viewPagerContainer = (RelativeLayout) findViewById(R.id.re_viewpager);
		bannerTitle = (TextView) findViewById(R.id.re_viewpager_title);
		dotContainer = (LinearLayout) findViewById(R.id.ll_dot);
		handler = new Handler();
		pageViews = new ArrayList<View>();
		dotViews = new ArrayList<View>();
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(new LoadMoreListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(this);
		titleBar.setLeftImageAndText(R.drawable.btn_back_selector, new BackClickListener(this),
				getString(R.string.recommend_lot));
		titleBar.setShadowVisibility(View.GONE);
	}

	public void loadData(boolean isLoadMore) {
		// Any load through here replaces the list rather than appending, including a refresh.
		loadingMore = false;
		if (isLoadMore) {
			// With isLoadMore true the request is forced to the network as a refresh, and the
			// loading view is left as it is.
			requestList(true, 1, requestKeyword);
		} else {
			// requestList returns false when it skipped the network because the adapter's data is
			// not expired, so the loading view shows only while a request is in flight.
			if (requestList(false, 1, requestKeyword))
				loadingView.show();
			else
				loadingView.hide();
		}
	}

	public void loadMore(int index) {
		loadingMore = true;
		requestList(false, index, requestKeyword);
	}

	/**
	 * Skips the network only for a page-1 request that is not a refresh, when an adapter exists
	 * and is not expired, and then returns false. Otherwise it sends the recommend request with
	 * the shared callback and returns true. The reply arrives in onRequestSuccess or
	 * onRequestFailure under the LOT_RECOMMEND tag.
	 */
	public boolean requestList(boolean isRefresh, int pageIndex, String keyWord) {
		boolean isNet = true;
		if (!isRefresh && 1 == pageIndex && null != adapter && !adapter.isExpired()) {
			isNet = false;
		} else {
			ApiClient.getInstance(this).requestRecommend(callback, keyWord, pageIndex);
		}
		return isNet;
	}

	@Override
	protected void onRequestSuccess(String tag, Bundle result) {
		if (AppUtils.isEqual(ApiPaths.LOT_RECOMMEND, tag)) {
			finishLoading(true);
			RecommendResult msg = (RecommendResult) result.getSerializable("data");
			// A missing payload still ends the loading state above, but leaves the list, tabs and
			// banner untouched.
			if (null == msg)
				return;

			// Tabs and banner come from the first response only, so the category and picture lists
			// of later responses are ignored.
			if (dataLoaded == 0) {
				catList = msg.getCatlist();
				picList = msg.getPiclist();
				initTabs();
				initBanner();
				dataLoaded = 1;
			}

			bindRecommend(msg);
		} else if (AppUtils.isEqual(ApiPaths.ADD_COLLECT, tag) || AppUtils.isEqual(ApiPaths.REMOVE_COLLECT, tag)) {
			// The bean passed to addCollect or removeCollect comes back as net_tag, and its art
			// code finds the item. Example: collecting an item with a count of 4 sets iscollect to
			// 1 and the count to 5; removing it sets 0 and 3. Only the first match is changed.
			Serializable netTag = result.getSerializable("net_tag");
			if (netTag != null && netTag instanceof ArtListBean) {
				ArtListBean selectBean = (ArtListBean) netTag;
				String artCode = selectBean.getArtCode();
				for (int i = 0; i < dataList.size(); i++) {
					if (artCode.equals(dataList.get(i).getArtCode())) {
						if (tag.equals(ApiPaths.ADD_COLLECT)) {
							dataList.get(i).setIscollect(1);
							if (dataList.get(i).getDetail() != null) {
								dataList.get(i).getDetail().setIscollect(1);
							}
							dataList.get(i).setCollectnum(dataList.get(i).getcCcollectnum() + 1);
						} else {
							dataList.get(i).setIscollect(0);
							if (dataList.get(i).getDetail() != null) {
								dataList.get(i).getDetail().setIscollect(0);
							}
							dataList.get(i).setCollectnum(dataList.get(i).getcCcollectnum() - 1);
						}
						// The in-progress collect flag is cleared on success here and on failure
						// below.
						dataList.get(i).setUpdateCollect(false);
						break;
					}
				}
				adapter.setData(dataList);
			}
			// The server's desc text is shown whether or not a matching item was found.
			ToastUtil.showText(getApplicationContext(), result.getString("desc"));
		}
	}

	@Override
	protected void onRequestFailure(String tag, Bundle result) {
		if (AppUtils.isEqual(ApiPaths.LOT_RECOMMEND, tag)) {
			// A failed list request only ends the spinner, pull-to-refresh and load-more states;
			// the current list stays as it is.
			finishLoading(false);
		} else if (AppUtils.isEqual(ApiPaths.ADD_COLLECT, tag) || AppUtils.isEqual(ApiPaths.REMOVE_COLLECT, tag)) {
			Serializable netTag = result.getSerializable("net_tag");
			if (netTag != null && netTag instanceof ArtListBean) {
				ArtListBean selectBean = (ArtListBean) netTag;
				String artCode = selectBean.getArtCode();
				for (int i = 0; i < dataList.size(); i++) {
					if (artCode.equals(dataList.get(i).getArtCode())) {
						dataList.get(i).setUpdateCollect(false);
						break;
					}
				}
			}
			ToastUtil.showText(getApplicationContext(), result.getString("desc"));
		}
	}

	private void finishLoading(boolean isHasData) {
		loadingView.hide();
		listView.stopRefreshing();
		listView.completeLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long position) {
		// The row id argument indexes dataList, and rows whose item has no detail object do
		// nothing. The whole list goes to DataCache so the detail screen can start from
		// selectPosition, and request code 1 brings its answer to onActivityResult.
		if (dataList.get((int) position).getDetail() != null) {
			DataCache.setArtList(dataList);
			Intent intent = new Intent(getApplicationContext(), ArtDetailActivity.class);
			intent.putExtra("selectPosition", (int) position);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Responses without a datalist are dropped. The first one creates the adapter over the
	 * returned list; later ones append when loadingMore is set and replace the list otherwise. A
	 * morepage value of 1 turns further load-more on, any other value turns it off, and the
	 * adapter is stamped with the current time.
	 */
	private void bindRecommend(final RecommendResult recommendResult) {
		if (null == recommendResult.getDatalist())
			return;
		this.recommendResult = recommendResult;
		if (adapter == null) {
			dataList = this.recommendResult.getDatalist();
			adapter = new ArtListAdapter(this, dataList, this);
			adapter.setCallback(callback, "art");
			listView.setAdapter(adapter);
			listView.setSelection(0);
		} else {
			if (loadingMore) {
				pageIndex += 1;
				// Appends in place to the list the adapter was built with.
				dataList.addAll(this.recommendResult.getDatalist());
			} else {
				pageIndex = 1;
				dataList = this.recommendResult.getDatalist();
			}
			adapter.setData(dataList);
		}
		if (1 == this.recommendResult.getMorepage()) {
			listView.setCanLoadMore(true);
		} else {
			listView.setCanLoadMore(false);
		}
		adapter.setRefreshTime(System.currentTimeMillis());
	}

	@SuppressLint("NewApi")
	private void initTabs() {
		tabContainer.removeAllViews();
		int count = catList.size();

		tabScrollView.setup(LotRecommendActivity.this, AndroidUtils.getScreenWidth(this), tabContainer);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.leftMargin = AndroidUtils.dpToPx(this, 10f);
			params.rightMargin = AndroidUtils.dpToPx(this, 10f);
			MyTextView columnTextView = new MyTextView(this, 0);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setId(i);
			columnTextView.setBackground(getResources().getDrawable(R.drawable.bg_tab_bottom_line_selector));
			columnTextView.setText(catList.get(i).getName());
			columnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			columnTextView.setTextColor(getResources().getColorStateList(R.color.tab_item_text_color_change_selector));
			if (selectedIndex == i) {
				for (int j = 0; j < selectedIndex; j++) {
					scrollOffset += columnTextView.getMeasuredWidth();
					scrollPending = true;
				}
				columnTextView.setSelected(true);
				columnTextView.setTextColor(getResources().getColorStateList(R.color.tab_item_text_color_change_selector));
			}
			columnTextView.setOnClickListener(new TabClickListener(this));
			tabContainer.addView(columnTextView, i, params);
		}
	}

	/**
	 * Selecting the last tab or beyond posts a scroll to the end. Otherwise the strip scrolls so
	 * that the tab's centre meets the screen's centre: a tab at left 300 px and 120 px wide on a
	 * 720 px screen gives 300 + 60 - 360 = 0. Every tab is then recoloured, green when selected
	 * and gray otherwise.
	 */
	void selectTab(int tab_postion) {
		selectedIndex = tab_postion;
		if (selectedIndex >= tabContainer.getChildCount() - 1) {
			tabScrollView.post(new ScrollToEndTask(this));
		} else {
			View view = tabContainer.getChildAt(selectedIndex);
			int measuredWidth = view.getMeasuredWidth();
			int i2 = view.getLeft() + measuredWidth / 2 - AndroidUtils.getScreenWidth(this) / 2;
			// A pending offset from initTabs is used once and then cleared.
			if (!scrollPending) {
				scrollOffset = i2;
			} else {
				scrollPending = false;
			}
			tabScrollView.smoothScrollTo(scrollOffset, 0);
		}

		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View checkView = tabContainer.getChildAt(i);
			if (i == selectedIndex) {
				((MyTextView) checkView).setTextColor(getResources().getColor(R.color.green_02));
				checkView.setSelected(true);
			} else {
				((MyTextView) checkView).setTextColor(getResources().getColor(R.color.gray_64));
				checkView.setSelected(false);
			}

		}
	}

	/**
	 * With no pictures, the pager and its container are hidden and no auto-scroll is scheduled.
	 * Otherwise the pager starts on page 0, showing the first picture's name as its title.
	 */
	private void initBanner() {
		if (picList == null || picList.size() <= 0) {
			viewPager.setVisibility(View.GONE);
			viewPagerContainer.setVisibility(View.GONE);
			return;
		}else {
			viewPagerContainer.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
		}
		bannerAdapter = new BannerAdapter(this);
		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setCurrentItem(0);
		bannerTitle.setText(picList.get(0).getName());
		// initBanner runs only for the first response, so this is posted once per activity.
		handler.postDelayed(autoScrollTask, 3000L);
	}

	@Override
	public void onCollect(CommonListBean result) {
		ArtListBean selectBean = (ArtListBean) result;
		String artCode = selectBean.getArtCode();
		ApiClient.getInstance(getApplicationContext()).addCollect(callback, false, artCode, result);
	}

	@Override
	public void onCancelCollect(CommonListBean result) {
		ArtListBean selectBean = (ArtListBean) result;
		String artCode = selectBean.getArtCode();
		ApiClient.getInstance(getApplicationContext()).removeCollect(callback, false, artCode, result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 300 from the detail screen carries the position last viewed. The list jumps
		// to position + 1 and is rebound only when needUpdate is true.
		if (resultCode == 300) {
			if (data != null) {
				int position = data.getIntExtra("selectPosition", -1);
				final boolean needUpdate = data.getBooleanExtra("needUpdate", false);
				if (position >= 0) {
					listView.setSelection(position + 1);
					if (needUpdate != false)
						adapter.setData(dataList);
				}
			}
		}
	}
}
