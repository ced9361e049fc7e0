/*
 * Runs the home screen. It shows a header with the user's trip labels and a strip of upcoming
 * auctions, a radio pair that picks the subscribed feed or the guessed feed, and three tabs that
 * pick art, special or session lists, all in one AssembleListView. The active list is tracked by
 * currentType: 1-3 are subscribed art, special and session, and 4-6 are the guessed ones.
 * pageStates[currentType - 1] holds that list's page number and its load-more flag. User actions
 * call requestPage, requestType or onLoadMore, which send ApiClient requests with the shared
 * callback. Results come back in onRequestSuccess or onRequestFailure, are matched by API path,
 * and replace or extend the matching list before it goes to listAdapter. Until a subscription
 * choice is saved, a picker inflated from a ViewStub is shown before the index page is requested.
 */
package com.evberia.ac;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.adapter.AboutToBeginAdapter;
import com.evberia.adapter.ArtListAdapter;
import com.evberia.bean.AboutToBeginListBean;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.JourneyBean;
import com.evberia.bean.SessionBean;
import com.evberia.bean.SpecialSessionBean;
import com.evberia.bean.SubscribeBean;
import com.evberia.center.ScanActivity;
import com.evberia.listener.ArtItemListener;
import com.evberia.listener.ScrollListener;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.prefs.SharedPrefs;
import com.evberia.result.HomeArtResult;
import com.evberia.result.HomeSessionResult;
import com.evberia.result.HomeSpecialResult;
import com.evberia.result.IndexResult;
import com.evberia.result.SubscribeIndexResult;
import com.evberia.search.SearchActivity;
import com.evberia.util.AppUtils;
import com.evberia.util.DataCache;
import com.evberia.view.AssembleListView;
import com.evberia.view.LabelGroupView;
import com.evberia.view.LoadListener;
import com.evberia.view.LoadingView;
import com.evberia.view.MyTextView;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.RadioCheckedListener;
import com.evberia.view.SelectTabView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;
import com.evberia.view.WrapViewGroup;
import com.evberia.view.XRadioGroup;
import com.evberia.view.prlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements every listener itself, so clicks, checked changes, tab changes,
 * scrolling, refresh, load-more and collect events all land on this object and share its fields.
 */
public class HomepageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, ArtItemListener,
		ScrollListener, LoadListener, OnTabCheckedListener, RadioCheckedListener, OnRefreshListener {


	private TitleBarThemeOne titleBar;
	/**
	 * These are the tab titles, index-aligned with tabTags. Both SelectTabView instances get the
	 * same pair, so a tag checked on one can be checked on the other.
	 */
	private final static int[] tabTitleResIds = {
			R.string.auction_goods, R.string.auction_special,
			R.string.auctions};
	/**
	 * The tags are compared as strings in onTabChecked, onCheckedChanged and bindTabData. In order
	 * they match type codes 1/4, 2/5 and 3/6.
	 */
	private final static String[] tabTags = { "fragment_home_art",
			"fragment_home_special", "fragment_home_session" };

	/**
	 * This is inflated without a parent and added as the first list header, so it scrolls away
	 * with the list.
	 */
	private View headerView;
	/** 我的行程标题区 **/
	private RelativeLayout planTitleLayout;
	private TextView journeyTitle;
	private Button allPlanButton;
	/** 我的行程内容区 **/
	private RelativeLayout tripContentLayout;
	private LabelGroupView tripLabels;
	private Button morePreviewButton;
	/** 拍卖预告 **/
	private RecyclerView previewList;
	/** 预览标题区 **/
	private RelativeLayout previewTitleLayout;
	private XRadioGroup rssRadioGroup;
	private Button rssSettingButton;

	/** 跟随数据 **/
	private View tabHeaderView;
	/**
	 * This is the tab row inside the second list header. It scrolls with the list and hands its
	 * checked tag to stickyTabs when it leaves the screen.
	 */
	private SelectTabView headerTabs;
	/**
	 * This tab row lives in the activity layout and is shown over the list only while the header
	 * tabs are scrolled past. onScroll keeps both rows on the same tag.
	 */
	private SelectTabView stickyTabs;
	AssembleListView listView;

	/** 加载状态 **/
	private LoadingView loadingView;

	/**
	 * This is the last non-null index response. It is only written on success, so a failed index
	 * request keeps the previous one.
	 */
	private IndexResult result;

	/**
	 * These hold the art lists for types 1 and 4. A first-page load replaces them, load-more
	 * appends to them, and a failed first-page request sets them to null.
	 */
	private List<ArtListBean> artList;
	private List<ArtListBean> guessArtList;

	/**
	 * These hold the special lists for types 2 and 5, with the same replace, append and null rules
	 * as the art lists.
	 */
	private List<SpecialSessionBean> specialList;
	private List<SpecialSessionBean> guessSpecialList;

	/**
	 * These hold the session lists for types 3 and 6, with the same replace, append and null rules
	 * as the art lists.
	 */
	private List<SessionBean> sessionList;
	private List<SessionBean> guessSessionList;

	/**
	 * These are the subscribe beans checked in the picker. The list is created only when the
	 * picker is inflated, and it is sent as JSON by submitRssSelect.
	 */
	private List<SubscribeBean> selectedSubscribes;
	private ArtListAdapter listAdapter;

	/**
	 * Each flag is set by the first failure toast of its subscribed list, so later failures of
	 * that list stay silent for the life of this activity. The guessed lists have no such flag and
	 * show a toast on every first-page failure.
	 */
	private boolean artErrorShown;
	private boolean specialErrorShown;
	private boolean sessionErrorShown;

	/**
	 * There are six entries, one per type code, indexed as type minus one. Each keeps the last
	 * page loaded and whether a load-more request is still pending.
	 */
	private PageState[] pageStates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews has to run before initRssSelect, because initRssSelect may call requestPage,
		// and requestPage reads loadingView and listView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_homepage);
		initViews();
		initRssSelect();

	}

	/**
	 * This finds the views, builds the two list headers and the two tab rows, wires the listeners
	 * and creates the page states. It sends no requests.
	 */
	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		listView = (AssembleListView) findViewById(R.id.plv_data_list);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		stickyTabs = (SelectTabView) findViewById(R.id.rgTabsHeader);
		// initRssSelect looks this group up again after inflating the picker stub, and that later
		// lookup is the one it configures.
		interestWrapGroup = (WrapViewGroup) findViewById(R.id.wrapGVInterset);
		/** 第一部分：我的行程 **/
		headerView = LayoutInflater.from(this).inflate(
				R.layout.view_home_header, null);
		planTitleLayout = (RelativeLayout) headerView
				.findViewById(R.id.rlPlanTitle);
		journeyTitle = (TextView) headerView.findViewById(R.id.tvJourneyTitle);
		allPlanButton = (Button) headerView.findViewById(R.id.btnAllPlan);

		tripLabels = (LabelGroupView) headerView.findViewById(R.id.lgvTrip);
		tripContentLayout = (RelativeLayout) headerView
				.findViewById(R.id.rlTripContent);
		morePreviewButton = (Button) headerView
				.findViewById(R.id.btnMorePreview);

		/** 第二部分：拍卖预告开始 **/
		previewList = (RecyclerView) headerView.findViewById(R.id.rvPreviewList);
		/** 预览标题区 **/
		previewTitleLayout = (RelativeLayout) headerView
				.findViewById(R.id.rlPreviewTitle);
		/** 第三部分：RSS区 **/
		rssRadioGroup = (XRadioGroup) headerView.findViewById(R.id.rgRssLike);
		rssSettingButton = (Button) headerView.findViewById(R.id.btnSettingRss);
		tabHeaderView = LayoutInflater.from(this).inflate(
				R.layout.view_home_header_tab, null);
		headerTabs = (SelectTabView) tabHeaderView.findViewById(R.id.rgTabs);

		// The header order sets the row layout: trip and preview header first, tab row second.
		// onScroll's firstVisibleItem test depends on those rows coming before the data.
		listView.addListHeader(headerView);
		listView.setScrollListener(this);
		// Pull-to-refresh reaches onRefresh, and auto load-more reaches onLoadMore. Whether
		// load-more is offered at all is set after each response through setCanLoadMore.
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.addListHeader(tabHeaderView);

		// The header tab row gets left, top and right padding with a bottom of zero. The sticky
		// row below gets the same dimension on all four sides.
		headerTabs
				.setPadding(
						getResources()
								.getDimensionPixelSize(
										R.dimen.default_select_tab_view_hor_padding),
						getResources()
								.getDimensionPixelSize(
										R.dimen.default_select_tab_view_hor_padding),
						getResources()
								.getDimensionPixelSize(
										R.dimen.default_select_tab_view_hor_padding),
						0);
		// onTabChecked does nothing while listAdapter is null, so a check raised while the tabs
		// are being set up sends no request.
		headerTabs.setXCheckedChangeListener(this);
		headerTabs.setTabs(tabTitleResIds, tabTags);

		stickyTabs
				.setPadding(
						getResources().getDimensionPixelSize(
								R.dimen.default_select_tab_view_hor_padding),
						getResources().getDimensionPixelSize(
								R.dimen.default_select_tab_view_hor_padding),
						getResources().getDimensionPixelSize(
								R.dimen.default_select_tab_view_hor_padding),
						getResources().getDimensionPixelSize(
								R.dimen.default_select_tab_view_hor_padding));
		stickyTabs.setXCheckedChangeListener(this);
		stickyTabs.setTabs(tabTitleResIds, tabTags);
		/** 设置预告栏的横向布局管理器 **/
		LinearLayoutManager manager = new LinearLayoutManager(
				getApplicationContext());
		// A horizontal layout lets the upcoming-auction items scroll sideways inside the vertical
		// list header.
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		previewList.setLayoutManager(manager);

		// The right images are search and scan. Search opens with a type extra of 0. Scan goes to
		// the login screen instead when no user is logged in.
		titleBar.setTitleAndRightImages(getString(R.string.app_name),
				R.drawable.btn_search_selector, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								SearchActivity.class).putExtra("type", 0));
					}
				}, R.drawable.btn_scan_selector, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (SharedPrefs.isLogin()) {
							startActivity(new Intent(getApplicationContext(),
									ScanActivity.class));
						} else {
							startActivity(new Intent(HomepageActivity.this,
									LoginActivity.class));
						}
					}
				});

		titleBar.setShadowVisibility(View.GONE);
		allPlanButton.setOnClickListener(this);
		morePreviewButton.setOnClickListener(this);
		rssSettingButton.setOnClickListener(this);
		rssRadioGroup.setOnCheckedChangeListener(this);
		// Six states are created, one for each type code from 1 to 6. Index 0 is type 1 and index
		// 5 is type 6.
		pageStates = new PageState[6];
		for (int i = 0; i < 6; i++) {
			pageStates[i] = new PageState(this);
		}

	}

	/**
	 * This skips the request while a pull refresh is running, because that refresh already has its
	 * own request in flight.
	 */
	public void reload(boolean silent) {
		if (!listView.isRefreshing()) {
			requestPage(currentType, silent);
		}
	}

	/**
	 * A visible loadingView acts as the in-flight guard: while it shows, nothing is sent. A silent
	 * call never shows it, so a silent request does not block a following one. onCreate and
	 * submitRssSelect pass tabType 0.
	 */
	private void requestPage(int tabType, boolean silent) {
		if (!loadingView.isShowing()) {
			if (!silent) {
				loadingView.show();
			}
			ApiClient.getInstance(this).getIndex(callback, tabType);
		}
	}

	/**
	 * This maps a type code to its list API and always asks for page 1. Because loadingMore is
	 * false for that request, the success branch then resets the page to 1 and replaces the list.
	 */
	private void requestType(int tabType) {
		if (loadingView != null && !loadingView.isShowing()) {

			loadingView.show();
			if (tabType == 1) {
				ApiClient.getInstance(getApplicationContext()).getRssArtList(callback, 1);
			} else if (tabType == 2) {
				ApiClient.getInstance(getApplicationContext()).getRssSpecialList(callback, 1);
			} else if (tabType == 3) {
				ApiClient.getInstance(getApplicationContext()).getRssSessionList(callback, 1);
			} else if (tabType == 4) {
				ApiClient.getInstance(getApplicationContext()).getGuessArtList(callback, 1);
			} else if (tabType == 5) {
				ApiClient.getInstance(getApplicationContext()).getGuessSpecialList(callback, 1);
			} else if (tabType == 6) {
				ApiClient.getInstance(getApplicationContext()).getGuessSessionList(callback, 1);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one onItemClick uses for the art detail screen. Only an OK result
		// updates the button text, from the "result" extra.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			morePreviewButton.setText(bundle.getString("result"));
		} else if (resultCode == 100
				&& data != null) {
			// Both extras default to -1. A missing position skips everything below, and a missing
			// collect value still scrolls but changes no entry.
			int selectPosition = data.getIntExtra("selectPosition", -1);
			int isCollect = data.getIntExtra("isColect", -1);
			if (selectPosition >= 0) {
				// One is added to the data index before scrolling. For example, index 3 selects
				// list position 4.
				listView.setSelection(selectPosition + 1);
				// currentType 1-3 edits the subscribed session list, and any other value edits the
				// guessed one.
				if (currentType >= 1 && currentType <= 3) {
					// The collect state and count move together: 0 sets the flag off and lowers
					// the count by one, and 1 sets it on and raises the count by one. Any other
					// value changes nothing.
					if (isCollect == 0) {
						sessionList.get(selectPosition).setIscollect(0);
						sessionList.get(selectPosition).setCollectnum(
								sessionList.get(selectPosition)
										.getcCcollectnum() - 1);
						listAdapter.setData(sessionList);
					} else if (1 == isCollect) {
						sessionList.get(selectPosition).setIscollect(1);
						sessionList.get(selectPosition).setCollectnum(
								sessionList.get(selectPosition)
																		.getcCcollectnum() + 1);
						listAdapter.setData(sessionList);
					}
				} else {
					if (isCollect == 0) {
						guessSessionList.get(selectPosition).setIscollect(0);
						guessSessionList.get(selectPosition).setCollectnum(
								guessSessionList.get(selectPosition)
										.getcCcollectnum() - 1);
						listAdapter.setData(guessSessionList);
					} else if (1 == isCollect) {
						guessSessionList.get(selectPosition).setIscollect(1);
						guessSessionList.get(selectPosition).setCollectnum(
								guessSessionList.get(selectPosition)
																		.getcCcollectnum() + 1);
						listAdapter.setData(guessSessionList);
					}
				}
			}
		} else if (resultCode == 200
				&& data != null) {
			int selectPosition = data.getIntExtra("selectPosition", -1);
			int isCollect = data.getIntExtra("isColect", -1);
		
			if (selectPosition >= 0) {
				listView.setSelection(selectPosition + 1);

				// This branch changes only the collect flag of a special entry. Its collect count
				// is left as it is.
				if (currentType >= 1 && currentType <= 3) {
					if (isCollect == 0) {
						specialList.get(selectPosition).setIscollect(0);
						listAdapter.setData(specialList);
					} else if (1 == isCollect) {
						specialList.get(selectPosition).setIscollect(1);
						listAdapter.setData(specialList);
					}
				} else {
					if (isCollect == 0) {
						guessSpecialList.get(selectPosition).setIscollect(0);
						listAdapter.setData(guessSpecialList);
					} else if (1 == isCollect) {
						guessSpecialList.get(selectPosition).setIscollect(1);
						listAdapter.setData(guessSpecialList);
					}
				}

			}
		} else if (resultCode == 300
				&& data != null) {
			int selectPosition = data.getIntExtra("selectPosition", -1);
			// Nothing in the list is edited here. When needUpdate is true, the adapter is just
			// handed the same art list again so it redraws.
			boolean needUpdate = data.getBooleanExtra("needUpdate", false);
			if (selectPosition >= 0) {
				listView.setSelection(selectPosition + 1);
				if (needUpdate) {
					if (currentType >= 1 && currentType <= 3) {
						listAdapter.setData(artList);
					} else {
						listAdapter.setData(guessArtList);
					}
				}
			}
		}
	}

	/**
	 * The response is dispatched by comparing apiName with each known path through
	 * AppUtils.isSameApi. Every list branch hides all loading indicators first.
	 */
	@Override
	protected void onRequestSuccess(String apiName, Bundle bundle) {
		if (AppUtils.isSameApi("/app/index/index", apiName)) {
			hideLoading();
			// A null payload skips all binding, but the loading indicators have already been
			// hidden.
			IndexResult temp = (IndexResult) bundle.getSerializable("data");
			if (temp != null) {
				result = temp;
				// The trip labels and the upcoming strip are bound before the tab data.
				// bindTabData is the step that sets currentType.
				bindJourney(result.getJourneylist());
				bindAboutToBegin(result.getAbouttobeginlist());
				bindTabData(result.getDefaultDataType(), result.getDatalist());
				// The range check keeps the array index valid. For example, a default type of 5
				// resets pageStates[4], while 0 or 7 touches no entry.
				if (result.getDefaultDataType() >= 1 && result.getDefaultDataType() <= 6) {
					// that type's list is its first page again
					pageStates[result.getDefaultDataType() - 1].page = 1;
					pageStates[result.getDefaultDataType() - 1].loadingMore = false;
				}
				// Load-more is offered only when morepage is exactly 1. Any other value turns it
				// off.
				if (1 == result.getMorepage()) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}
			}
		} else if (AppUtils.isSameApi(ApiPaths.RSS_ART_LIST, apiName)) {
			hideLoading();
			HomeArtResult temp = (HomeArtResult) bundle.getSerializable("data");
			if (temp != null) {
				// loadingMore is set only by onLoadMore and cleared here, or in onRequestFailure
				// when a load-more request fails.
				if (pageStates[0].loadingMore) {
					pageStates[0].loadingMore = false;
					// onLoadMore asked for page + 1, so counting up here records the page just
					// received. For example, after page 1, a load-more asks for 2, and success
					// leaves page at 2.
					pageStates[0].page++;
					artList.addAll(temp.getDatalist());
				} else {
					pageStates[0].page = 1;
					// A first-page response replaces the list reference instead of copying into
					// it.
					artList = temp.getDatalist();
				}
				// The list goes to the adapter whichever tab is checked, and the morepage flag
				// then sets load-more for the list view.
				listAdapter.setData(artList);
				if (1 == temp.getMorepage()) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}

			}
		} else if (AppUtils.isSameApi(ApiPaths.GUESS_ART_LIST, apiName)) {
			// This follows the subscribed art branch, using pageStates[3] and the guessed art list
			// for type 4.
			hideLoading();
			HomeArtResult temp = (HomeArtResult) bundle.getSerializable("data");
			if (temp != null) {
				if (pageStates[3].loadingMore) {
					pageStates[3].loadingMore = false;
					pageStates[3].page++;
					guessArtList.addAll(temp.getDatalist());
				} else {
					pageStates[3].page = 1;
					guessArtList = temp.getDatalist();
				}
				listAdapter.setData(guessArtList);
				if (1 == temp.getMorepage()) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}

			}
		} else if (AppUtils.isSameApi(ApiPaths.RSS_SPECIAL_LIST, apiName)) {
			// This follows the same pattern for subscribed specials, using pageStates[1] for type
			// 2.
			hideLoading();
			HomeSpecialResult temp = (HomeSpecialResult) bundle
					.getSerializable("data");
			if (temp != null) {
				if (pageStates[1].loadingMore) {
					pageStates[1].loadingMore = false;
					pageStates[1].page++;
					specialList.addAll(temp.getDatalist());
				} else {
					pageStates[1].page = 1;
					specialList = temp.getDatalist();
				}
				listAdapter.setData(specialList);

				if (1 == temp.getMorepage()) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}

			}
		} else if (AppUtils.isSameApi(ApiPaths.GUESS_SPECIAL_LIST, apiName)) {
			// This follows the same pattern for guessed specials, using pageStates[4] for type 5.
			hideLoading();
			HomeSpecialResult temp = (HomeSpecialResult) bundle
					.getSerializable("data");
			if (temp != null) {
				if (pageStates[4].loadingMore) {
					pageStates[4].loadingMore = false;
					pageStates[4].page++;
					guessSpecialList.addAll(temp.getDatalist());
				} else {
					pageStates[4].page = 1;
					guessSpecialList = temp.getDatalist();
				}
				listAdapter.setData(guessSpecialList);
				if (1 == temp.getMorepage()) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}

			}
		} else if (AppUtils.isSameApi(ApiPaths.RSS_SESSION_LIST, apiName)) {
			// This follows the same pattern for subscribed sessions, using pageStates[2] for type
			// 3.
			hideLoading();
			HomeSessionResult temp = (HomeSessionResult) bundle
					.getSerializable("data");
			if (temp != null) {
				if (pageStates[2].loadingMore) {
					pageStates[2].loadingMore = false;
					pageStates[2].page++;
					sessionList.addAll(temp.getDatalist());
				} else {
					pageStates[2].page = 1;
					sessionList = temp.getDatalist();
				}
				listAdapter.setData(sessionList);
				if (1 == temp.getMorepage()) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}

			}
		} else if (AppUtils.isSameApi(ApiPaths.GUESS_SESSION_LIST, apiName)) {
			// This follows the same pattern for guessed sessions, using pageStates[5] for type 6.
			hideLoading();
			HomeSessionResult temp = (HomeSessionResult) bundle
					.getSerializable("data");
			if (temp != null) {
				if (pageStates[5].loadingMore) {
					pageStates[5].loadingMore = false;
					pageStates[5].page++;
					guessSessionList.addAll(temp.getDatalist());
				} else {
					pageStates[5].page = 1;
					guessSessionList = temp.getDatalist();
				}
				listAdapter.setData(guessSessionList);
				if (1 == temp.getMorepage()) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}

			}
		} else if (AppUtils.isSameApi(ApiPaths.SUBSCRIBE_INDEX, apiName)) {
			hideLoading();
			SubscribeIndexResult temp = (SubscribeIndexResult) bundle
					.getSerializable("data");
			// Tags are built only for a non-empty list. Otherwise the picker stays empty with its
			// loading view hidden.
			if (temp != null && temp.getDatalist() != null
					&& temp.getDatalist().size() > 0) {
				bindSubscribeTags(temp);
			}
		} else if (AppUtils.isSameApi(ApiPaths.SUBSCRIBE_SUBMIT, apiName)) {
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));

		} else if (AppUtils.isSameApi(ApiPaths.COLLECT_SPECIAL, apiName)
				|| AppUtils.isSameApi(ApiPaths.CANCEL_COLLECT_SPECIAL, apiName)) {
			// 专场收藏
			Object tagObject = bundle.getSerializable("net_tag");
			// The tag was made in onCollect or onCancelCollect. It carries the clicked bean and a
			// listType of 1 for the subscribed lists or 2 for the guessed ones.
			if (tagObject != null && tagObject instanceof CollectTag) {
				CollectTag socialTag = (CollectTag) tagObject;
				String code = ((SpecialSessionBean) socialTag.bean)
						.getSpecialCode();
				if (socialTag.listType == 1) {
					// Entries are matched by special code, and the loop stops at the first match,
					// so only one entry changes.
					for (int i = 0; i < specialList.size(); i++) {
						if (code.equals(specialList.get(i).getSpecialCode())) {
							// The exact collect path turns the flag on and adds one to the count.
							// Any other path in this branch turns it off and subtracts one.
							if (apiName.equals(ApiPaths.COLLECT_SPECIAL)) {
								specialList.get(i)
										.setIscollect(1);
								specialList.get(i).setCollectnum(
										specialList.get(i).getcCcollectnum() + 1);
							} else {
								specialList.get(i)
										.setIscollect(0);
								specialList.get(i).setCollectnum(
										specialList.get(i).getcCcollectnum() - 1);
							}

							// This flag is cleared once the request returns, whether it succeeded
							// or failed.
							specialList.get(i).setUpdateCollect(false);
							break;
						}
					}

					// The adapter is redrawn only if the subscribed special list is on screen.
					// Otherwise the change stays in memory until that list is bound again.
					if(currentType == 2){
						listAdapter.setData(specialList);
					}
				} else if (socialTag.listType == 2) {
					for (int i = 0; i < guessSpecialList.size(); i++) {
						if (code.equals(guessSpecialList.get(i)
								.getSpecialCode())) {
							if (apiName.equals(ApiPaths.COLLECT_SPECIAL)) {
								guessSpecialList.get(i)
										.setIscollect(1);
								guessSpecialList.get(i).setCollectnum(
										guessSpecialList.get(i).getcCcollectnum() + 1);
							} else {
								guessSpecialList.get(i)
										.setIscollect(0);
								guessSpecialList.get(i).setCollectnum(
										guessSpecialList.get(i).getcCcollectnum() - 1);
							}

							guessSpecialList.get(i).setUpdateCollect(
									false);
							break;
						}
					}

					if(currentType == 5){
						listAdapter.setData(guessSpecialList);
					}
				}
			}
			// The server's desc is shown as a toast even when no usable tag came back.
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));

		} else if (AppUtils.isSameApi(ApiPaths.COLLECT_SESSION, apiName)
				|| AppUtils.isSameApi(ApiPaths.CANCEL_COLLECT_SESSION, apiName)) {
			// 场次收藏
			Object tagObject = bundle.getSerializable("net_tag");
			if (tagObject != null && tagObject instanceof CollectTag) {
				CollectTag socialTag = (CollectTag) tagObject;
				String code = ((SessionBean) socialTag.bean).getSessionCode();
				if (socialTag.listType == 1) {
					for (int i = 0; i < sessionList.size(); i++) {
						if (code.equals(sessionList.get(i).getSessionCode())) {
							if (apiName.equals(ApiPaths.COLLECT_SESSION)) {
								sessionList.get(i).setIscollect(1);
								sessionList.get(i).setCollectnum(
										sessionList.get(i).getcCcollectnum() + 1);
							} else {
								sessionList.get(i).setIscollect(0);
								sessionList.get(i).setCollectnum(
										sessionList.get(i).getcCcollectnum() - 1);
							}

							sessionList.get(i).setUpdateCollect(false);
							break;
						}
					}

					if(currentType==3){
						listAdapter.setData(sessionList);
					}
				} else if (socialTag.listType == 2) {
					for (int i = 0; i < guessSessionList.size(); i++) {
						if (code.equals(guessSessionList.get(i)
								.getSessionCode())) {
							if (apiName.equals(ApiPaths.COLLECT_SESSION)) {
								guessSessionList.get(i)
										.setIscollect(1);
								guessSessionList.get(i).setCollectnum(
										guessSessionList.get(i)
												.getcCcollectnum() + 1);
							} else {
								guessSessionList.get(i)
										.setIscollect(0);
								guessSessionList.get(i).setCollectnum(
										guessSessionList.get(i)
												.getcCcollectnum() - 1);
							}

							guessSessionList.get(i).setUpdateCollect(false);
							break;
						}
					}
					if(currentType==6){
						listAdapter.setData(guessSessionList);
					}
				}
			}
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));

		} else if (AppUtils.isSameApi(ApiPaths.COLLECT_ART, apiName)
				|| AppUtils.isSameApi(ApiPaths.CANCEL_COLLECT_ART, apiName)) {
			// 拍品收藏
			Object tagObject = bundle.getSerializable("net_tag");
			if (tagObject != null && tagObject instanceof CollectTag) {
				CollectTag socialTag = (CollectTag) tagObject;
				String code = ((ArtListBean) socialTag.bean).getArtCode();
				if (socialTag.listType == 1) {
					for (int i = 0; i < artList.size(); i++) {
						if (code.equals(artList.get(i).getArtCode())) {
							if (apiName.equals(ApiPaths.COLLECT_ART)) {
								artList.get(i).setIscollect(1);
								// When an embedded detail object exists, it gets the same flag, so
								// the data handed to the detail screen through DataCache agrees
								// with the row.
								if (artList.get(i).getDetail() != null) {
									artList.get(i).getDetail().setIscollect(1);
								}
								artList.get(i).setCollectnum(
										artList.get(i).getcCcollectnum() + 1);
							} else {
								artList.get(i).setIscollect(0);
								if (artList.get(i).getDetail() != null) {
									artList.get(i).getDetail().setIscollect(0);
								}
								artList.get(i).setCollectnum(
										artList.get(i).getcCcollectnum() - 1);
							}

							artList.get(i).setUpdateCollect(false);
							break;
						}
					}
					if(currentType==1){
						listAdapter.setData(artList);
					}
				} else if (socialTag.listType == 2) {
					for (int i = 0; i < guessArtList.size(); i++) {
						if (code.equals(guessArtList.get(i).getArtCode())) {
							if (apiName.equals(ApiPaths.COLLECT_ART)) {
								guessArtList.get(i).setIscollect(1);
								if (guessArtList.get(i).getDetail() != null) {
									guessArtList.get(i).getDetail().setIscollect(1);
								}
								guessArtList.get(i).setCollectnum(
										guessArtList.get(i).getcCcollectnum() + 1);
							} else {
								guessArtList.get(i).setIscollect(0);
								if (guessArtList.get(i).getDetail() != null) {
									guessArtList.get(i).getDetail().setIscollect(0);
								}
								guessArtList.get(i).setCollectnum(
										guessArtList.get(i).getcCcollectnum() - 1);
							}

							guessArtList.get(i).setUpdateCollect(false);
							break;
						}
					}
					if(currentType==4){
						listAdapter.setData(guessArtList);
					}
				}
			}
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));

		}
	}

	@Override
	protected void onRequestFailure(String apiName, Bundle bundle) {
		// The message is read once and used by whichever branch matches.
		String errorDesc = bundle.getString("desc");
		if (AppUtils.isSameApi("/app/index/index", apiName)) {
			// An index failure only hides the loaders. The header, the lists and result keep their
			// previous values.
			hideLoading();

		} else if (AppUtils.isSameApi(ApiPaths.RSS_ART_LIST, apiName)) {
			hideLoading();
			// A first-page failure empties the list and turns load-more off. A failed load-more
			// only clears its flag and keeps the pages already loaded. For example, if page 4
			// fails after page 3, page stays 3 and the next load-more asks for 4 again.
			if (!pageStates[0].loadingMore) {
				pageStates[0].page = 1;
				artList = null;
				listAdapter.setData(artList);
				listView.setCanLoadMore(false);
				if (!artErrorShown) {
					artErrorShown = true;
					ToastUtil.show(getApplicationContext(), errorDesc);
				}
			} else {
				pageStates[0].loadingMore = false;
			}
		} else if (AppUtils.isSameApi(ApiPaths.GUESS_ART_LIST, apiName)) {
			hideLoading();
			if (!pageStates[3].loadingMore) {
				pageStates[3].page = 1;
				guessArtList = null;
				listAdapter.setData(guessArtList);
				listView.setCanLoadMore(false);
				// The guessed lists have no once-only flag, so every first-page failure shows its
				// toast.
				ToastUtil.show(getApplicationContext(), errorDesc);
			} else {
				pageStates[3].loadingMore = false;
			}
		} else if (AppUtils.isSameApi(ApiPaths.RSS_SPECIAL_LIST, apiName)) {
			hideLoading();
			if (!pageStates[1].loadingMore) {
				pageStates[1].page = 1;
				specialList = null;
				listAdapter.setData(specialList);
				listView.setCanLoadMore(false);
				if (!specialErrorShown) {
					specialErrorShown = true;
					ToastUtil.show(getApplicationContext(), errorDesc);
				}
			} else {
				pageStates[1].loadingMore = false;
			}
		} else if (AppUtils.isSameApi(ApiPaths.GUESS_SPECIAL_LIST, apiName)) {
			hideLoading();
			if (!pageStates[4].loadingMore) {
				pageStates[4].page = 1;
				guessSpecialList = null;
				listAdapter.setData(guessSpecialList);
				listView.setCanLoadMore(false);
				ToastUtil.show(getApplicationContext(), errorDesc);
			} else {
				pageStates[4].loadingMore = false;
			}
		} else if (AppUtils.isSameApi(ApiPaths.RSS_SESSION_LIST, apiName)) {
			hideLoading();
			if (!pageStates[2].loadingMore) {
				pageStates[2].page = 1;
				sessionList = null;
				listAdapter.setData(sessionList);
				listView.setCanLoadMore(false);
				if (!sessionErrorShown) {
					sessionErrorShown = true;
					ToastUtil.show(getApplicationContext(), errorDesc);
				}
			} else {
				pageStates[2].loadingMore = false;
			}
		} else if (AppUtils.isSameApi(ApiPaths.GUESS_SESSION_LIST, apiName)) {
			hideLoading();
			if (!pageStates[5].loadingMore) {
				pageStates[5].page = 1;
				guessSessionList = null;
				listAdapter.setData(guessSessionList);
				listView.setCanLoadMore(false);
				ToastUtil.show(getApplicationContext(), errorDesc);
			} else {
				pageStates[5].loadingMore = false;
			}
		} else if (AppUtils.isSameApi(ApiPaths.SUBSCRIBE_INDEX, apiName)) {
			hideLoading();
			// The picker's error view is shown. Clicking it, or the error text, retries the
			// subscription index through onClick.
			rssLoadingView.showError(this);
		} else if (AppUtils.isSameApi(ApiPaths.SUBSCRIBE_SUBMIT, apiName)) {
			// a failed subscription submit gives no feedback
		} else if (AppUtils.isSameApi(ApiPaths.COLLECT_SPECIAL, apiName)
				|| AppUtils.isSameApi(ApiPaths.CANCEL_COLLECT_SPECIAL, apiName)) {


			// A failed collect or cancel clears only the pending flag. The collect state and count
			// are untouched and the adapter is not redrawn.
			Object tagObject = bundle.getSerializable("net_tag");
			if (tagObject != null && tagObject instanceof CollectTag) {
				CollectTag socialTag = (CollectTag) tagObject;
				String code = ((SpecialSessionBean) socialTag.bean)
						.getSpecialCode();
				if (socialTag.listType == 1) {
					for (int i = 0; i < specialList.size(); i++) {
						if (code.equals(specialList.get(i).getSpecialCode())) {

							specialList.get(i).setUpdateCollect(false);
							break;
						}
					}
				} else if (socialTag.listType == 2) {
					for (int i = 0; i < guessSpecialList.size(); i++) {
						if (code.equals(guessSpecialList.get(i)
								.getSpecialCode())) {

							guessSpecialList.get(i).setUpdateCollect(false);
							break;
						}
					}
				}
			}
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));

		} else if (AppUtils.isSameApi(ApiPaths.COLLECT_SESSION, apiName)
				|| AppUtils.isSameApi(ApiPaths.CANCEL_COLLECT_SESSION, apiName)) {


			Object tagObject = bundle.getSerializable("net_tag");
			if (tagObject != null && tagObject instanceof CollectTag) {
				CollectTag socialTag = (CollectTag) tagObject;
				String code = ((SessionBean) socialTag.bean).getSessionCode();
				if (socialTag.listType == 1) {
					for (int i = 0; i < sessionList.size(); i++) {
						if (code.equals(sessionList.get(i).getSessionCode())) {

							sessionList.get(i).setUpdateCollect(false);
							break;
						}
					}
				} else if (socialTag.listType == 2) {
					for (int i = 0; i < guessSessionList.size(); i++) {
						if (code.equals(guessSessionList.get(i)
								.getSessionCode())) {

							guessSessionList.get(i).setUpdateCollect(false);
							break;
						}
					}
				}
			}
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));
		} else if (AppUtils.isSameApi(ApiPaths.COLLECT_ART, apiName)
				|| AppUtils.isSameApi(ApiPaths.CANCEL_COLLECT_ART, apiName)) {

			Object tagObject = bundle.getSerializable("net_tag");
			if (tagObject != null && tagObject instanceof CollectTag) {
				CollectTag socialTag = (CollectTag) tagObject;
				String code = ((ArtListBean) socialTag.bean).getArtCode();
				if (socialTag.listType == 1) {
					for (int i = 0; i < artList.size(); i++) {
						if (code.equals(artList.get(i).getArtCode())) {

							artList.get(i).setUpdateCollect(false);
							break;
						}
					}
				} else if (socialTag.listType == 2) {
					for (int i = 0; i < guessArtList.size(); i++) {
						if (code.equals(guessArtList.get(i).getArtCode())) {
							guessArtList.get(i).setUpdateCollect(false);
							break;
						}
					}
				}
			}
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));
		}

	}

	/**
	 * This is public and opens the trip screen without checking login.
	 */
	public void openMyTrip() {
		Intent i = new Intent(this, MyTripActivity.class);
		startActivity(i);
	}

	/**
	 * This only acts when the activity is hosted inside MainLayoutActivity. Anywhere else the
	 * button does nothing.
	 */
	private void backToMainTab() {
		Activity parent = getParent();
		if (parent instanceof MainLayoutActivity) {
			((MainLayoutActivity) parent).selectAuctionTab();
		}
	}

	/**
	 * Subscription settings need a login, so a logged-out user is sent to the login screen
	 * instead.
	 */
	private void openSubscribeOrLogin() {
		if (SharedPrefs.isLogin()) {
			Intent intent = new Intent(this, SubscribeActivity.class);
			startActivity(intent);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * This ends every indicator together. Hiding loadingView also reopens the guard in requestPage
	 * and requestType. rssLoadingView exists only when the picker was inflated.
	 */
	private void hideLoading() {
		loadingView.hide();
		listView.stopRefreshing();
		listView.completeLoadMore();
		if (rssLoadingView != null) {
			rssLoadingView.hide();
		}
	}

	/**
	 * The picker's root view and its error text both retry the subscription index request. The
	 * done text submits the chosen tags.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnAllPlan) {
			openMyTrip();
		} else if (v.getId() == R.id.btnMorePreview) {
			backToMainTab();
		} else if (v.getId() == R.id.btnSettingRss) {
			openSubscribeOrLogin();
		} else if (v.getId() == R.id.tvSelectOver) {
			submitRssSelect();
		} else if (v.getId() == R.id.loadingViewSelectRss) {
			rssLoadingView.show();
			ApiClient.getInstance(getApplicationContext()).getSubscribeIndex(
					callback);
		} else if (v.getId() == R.id.tvErrorInfo) {
			rssLoadingView.show();
			ApiClient.getInstance(getApplicationContext()).getSubscribeIndex(
					callback);
		}
	}


	/**
	 * currentType stays 0 until bindTabData takes the index's default type, and bindTabData uses 0
	 * to decide whether to create the adapter. rssType keeps the last subscribed type (1-3) and
	 * guessType keeps the last guessed type (4-6), so switching the radio restores the tab used
	 * before.
	 */
	private int currentType;
	private int rssType = 1;
	private int guessType = 4;

	/**
	 * This moves both tab rows to the remembered tab of the chosen feed, sets the adapter type and
	 * requests page 1. For example, with guessType 5, choosing the guessed feed checks special and
	 * requests type 5.
	 */
	@Override
	public void onCheckedChanged(XRadioGroup group, RadioButton button) {
		// The event is ignored until the first index result has created listAdapter.
		if (listAdapter != null) {
			if (button.getId() == R.id.rbMyRSS) {
				switch (rssType) {
				case 1:
					headerTabs.checkByTag("fragment_home_art");
					stickyTabs.checkByTag("fragment_home_art");
					listAdapter
							.setDataType(callback,"art");
					break;
				case 2:
					headerTabs.checkByTag("fragment_home_special");
					stickyTabs.checkByTag("fragment_home_special");
					listAdapter.setDataType(callback,
							"special");
					break;

				case 3:
					headerTabs.checkByTag("fragment_home_session");
					stickyTabs.checkByTag("fragment_home_session");
					listAdapter.setDataType(callback,
							"session");
					break;
				default:
					break;
				}
				currentType = rssType;
				requestType(rssType);
			} else if (button.getId() == R.id.rbGuessYouLike) {
				switch (guessType) {
				case 4:
					headerTabs.checkByTag("fragment_home_art");
					stickyTabs.checkByTag("fragment_home_art");
					listAdapter
							.setDataType(callback,"art");
					break;
				case 5:
					headerTabs.checkByTag("fragment_home_special");
					stickyTabs.checkByTag("fragment_home_special");
					listAdapter.setDataType(callback,
							"special");
					break;
				case 6:
					headerTabs.checkByTag("fragment_home_session");
					stickyTabs.checkByTag("fragment_home_session");
					listAdapter.setDataType(callback,
							"session");
					break;
				default:
					break;
				}
				currentType = guessType;
				requestType(guessType);
			}
		}
	}

	/**
	 * The feed side is kept from currentType's range and only the tab kind changes. For example,
	 * currentType 5 plus the art tab gives type 4. While currentType is 0, only the adapter type
	 * changes and no request is sent.
	 */
	@Override
	public void onTabChecked(SelectTabView view, int currentTab, String tabTag) {

		if (listAdapter != null) {
			if (tabTag.equals("fragment_home_art")) {
				listAdapter
						.setDataType(callback,"art");
				if (currentType >= 1 && currentType <= 3) {
					rssType = 1;
					currentType = 1;
					requestType(1);
				} else if (currentType >= 4 && currentType <= 6) {
					guessType = 4;
					currentType = 4;
					requestType(4);
				}

			} else if (tabTag.equals("fragment_home_special")) {
				listAdapter
						.setDataType(callback,"special");
				if (currentType >= 1 && currentType <= 3) {
					rssType = 2;
					currentType = 2;
					requestType(2);
				} else if (currentType >= 4 && currentType <= 6) {
					guessType = 5;
					currentType = 5;
					requestType(5);
				}

			} else if (tabTag.equals("fragment_home_session")) {
				listAdapter
						.setDataType(callback,"session");
				if (currentType >= 1 && currentType <= 3) {
					rssType = 3;
					currentType = 3;
					requestType(3);
				} else if (currentType >= 4 && currentType <= 6) {
					guessType = 6;
					currentType = 6;
					requestType(6);
				}

			}

		}

	}

	/**
	 * The row id, not its position, is cast to the list index, and that id is also sent as
	 * selectPosition so a result can update the same entry.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (currentType == 1 || currentType == 4) {
			ArtListBean artEntity = null;
			if (currentType == 1) {
				artEntity = artList.get((int) id);
			} else {
				artEntity = guessArtList.get((int) id);
			}
			// An art row opens a detail screen only when it has a detail object. The whole list
			// goes to DataCache together with its index.
			if (artEntity.getDetail() != null) {
				if (currentType == 1) {
					DataCache.setArtList(artList);
				} else {
					DataCache.setArtList(guessArtList);
				}
				Intent intent = new Intent(getApplicationContext(),
						ArtDetailActivity.class);
				intent.putExtra("ispre", 2);
				intent.putExtra("selectPosition", (int) id);
				startActivityForResult(intent, 1);
			}
		} else if (currentType == 2 || currentType == 5) {
			SpecialSessionBean specialEntity = null;
			if (currentType == 2) {
				specialEntity = specialList.get((int) id);
			} else {
				specialEntity = guessSpecialList.get((int) id);
			}
			// A special or session row opens only when it has a non-empty code. The request codes
			// 200 and 100 distinguish the two screens.
			if (!TextUtils.isEmpty(specialEntity.getSpecialCode())) {
				Intent intent = new Intent(getApplicationContext(),
						SpecialArtActivity.class);
				intent.putExtra("SpecialCode", specialEntity.getSpecialCode());
				intent.putExtra("selectPosition", (int) id);
				startActivityForResult(intent,
						200);
			}
		} else if (currentType == 3 || currentType == 6) {
			SessionBean sessionEntity = null;
			if (currentType == 3) {
				sessionEntity = sessionList.get((int) id);
			} else {
				sessionEntity = guessSessionList.get((int) id);
			}

			if (sessionEntity != null
					&& !TextUtils.isEmpty(sessionEntity.getSessionCode())) {
				Intent intent = new Intent(getApplicationContext(),
						AuctionSpecialActivity.class);
				intent.putExtra("SessionCode", sessionEntity.getSessionCode());
				intent.putExtra("selectPosition", (int) id);
				startActivityForResult(intent, 100);
			}
		}
	}

	/**
	 * The flag is set before sending, so the response handler appends instead of replacing. The
	 * request asks for the stored page plus one and shows no loading view. While currentType is 0,
	 * no case matches and nothing is sent.
	 */
	@Override
	public void onLoadMore() {
		switch (currentType) {

		case 1:
			pageStates[0].loadingMore = true;
			ApiClient.getInstance(getApplicationContext()).getRssArtList(callback,
					pageStates[0].page + 1);
			break;
		case 2:
			pageStates[1].loadingMore = true;
			ApiClient.getInstance(getApplicationContext()).getRssSpecialList(
					callback, pageStates[1].page + 1);
			break;
		case 3:
			pageStates[2].loadingMore = true;
			ApiClient.getInstance(getApplicationContext()).getRssSessionList(callback,
					pageStates[2].page + 1);
			break;
		case 4:
			pageStates[3].loadingMore = true;
			ApiClient.getInstance(getApplicationContext()).getGuessArtList(
					callback, pageStates[3].page + 1);
			break;
		case 5:
			pageStates[4].loadingMore = true;
			ApiClient.getInstance(getApplicationContext()).getGuessSpecialList(callback,
					pageStates[4].page + 1);
			break;
		case 6:
			pageStates[5].loadingMore = true;
			ApiClient.getInstance(getApplicationContext()).getGuessSessionList(callback,
					pageStates[5].page + 1);
			break;
		}
	}

	/**
	 * A pull refresh re-requests the index page silently, passing the current type.
	 */
	@Override
	public void onRefresh() {
		requestPage(currentType, true);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Once firstVisibleItem passes 1, the sticky row copies the header row's tag and appears. When
	 * the header rows come back, the tag is copied back and the sticky row becomes INVISIBLE,
	 * which keeps its layout space.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (firstVisibleItem > 1) {
			if (stickyTabs != null && stickyTabs.getVisibility() != View.VISIBLE) {
				stickyTabs.checkByTag(headerTabs.getCheckedRadioButtonTag());
				stickyTabs.setVisibility(View.VISIBLE);

			}
		} else {
			if (stickyTabs != null && stickyTabs.getVisibility() == View.VISIBLE) {
				headerTabs.checkByTag(stickyTabs.getCheckedRadioButtonTag());
				stickyTabs.setVisibility(View.INVISIBLE);

			}
		}

	}

	/**
	 * listType follows currentType: below 4 is 1, otherwise 2. For example, currentType 5 gives 2
	 * and currentType 0 gives 1. The response handlers use it to pick which list to search.
	 */
	@Override
	public void onCollect(CommonListBean object) {
		if (object instanceof ArtListBean) {

			ApiClient.getInstance(getApplicationContext()).collectArt(
					callback, false, ((ArtListBean) object).getArtCode(),
					new CollectTag(this, object, currentType < 4 ? 1: 2));
		} else if (object instanceof SpecialSessionBean) {

			ApiClient
					.getInstance(getApplicationContext())
					.collectSpecial(
							callback, false,
							((SpecialSessionBean) object).getSpecialCode(),
							new CollectTag(this, object, currentType >=4 ? 2
									: 1));
		} else if (object instanceof SessionBean) {

			ApiClient
					.getInstance(getApplicationContext())
					.collectSession(
							callback, false,
							((SessionBean) object).getSessionCode(),
							new CollectTag(this, object, currentType >=4 ? 2
									: 1));
		}

	}

	/**
	 * This mirrors onCollect with the cancel APIs and builds the same kind of tag.
	 */
	@Override
	public void onCancelCollect(CommonListBean object) {
		if (object instanceof ArtListBean) {
			ApiClient.getInstance(getApplicationContext()).cancelCollectArt(callback, false,
					((ArtListBean) object).getArtCode(),new CollectTag(this, object, currentType < 4 ? 1: 2));
		} else if (object instanceof SpecialSessionBean) {
			ApiClient
					.getInstance(getApplicationContext())
					.cancelCollectSpecial(
							callback, false,
							((SpecialSessionBean) object).getSpecialCode(),
							new CollectTag(this, object, currentType >=4 ? 2
									: 1));
		} else if (object instanceof SessionBean) {
			ApiClient
					.getInstance(getApplicationContext())
					.cancelCollectSession(
							callback, false,
							((SessionBean) object).getSessionCode(),
							new CollectTag(this, object, currentType >=4 ? 2 : 1));
		}
	}

	/**
	 * These picker views are set only when initRssSelect inflates the stub, and they stay null
	 * once a choice has been saved.
	 */
	private RelativeLayout rssSelectLayout;
	private WrapViewGroup interestWrapGroup;
	private MyTextView selectOverView;
	private LoadingView rssLoadingView;

	/**
	 * If no choice has been saved, the picker stub is inflated and the subscription index is
	 * requested. Otherwise the home index is requested at once.
	 */
	private void initRssSelect() {
		if (!SharedPrefs.isRssSelected()) {
			selectedSubscribes = new ArrayList<SubscribeBean>();
			((ViewStub) findViewById(R.id.viewstubRssSelect)).inflate();
			rssSelectLayout = (RelativeLayout) findViewById(R.id.llRssSelect);
			interestWrapGroup = (WrapViewGroup) findViewById(R.id.wrapGVInterset);
			interestWrapGroup.setHorizontalCenter(true);
			selectOverView = (MyTextView) findViewById(R.id.tvSelectOver);
			rssLoadingView = (LoadingView) findViewById(R.id.loadingViewSelectRss);
			rssSelectLayout.setOnClickListener(this);
			selectOverView.setOnClickListener(this);
			// Submitting stays disabled until at least one tag is checked.
			selectOverView.setEnabled(false);
			/** 发出请求 **/
			rssLoadingView.show();
			ApiClient.getInstance(getApplicationContext()).getSubscribeIndex(
					callback);
		} else {
			requestPage(0, false);
		}
	}

	/**
	 * The chosen beans are sent as a JSON array. The picker is hidden and the saved-choice flag is
	 * set right away, without waiting for the submit response, and the home index is then
	 * requested.
	 */
	private void submitRssSelect() {
		Gson gson = new Gson();
		String param = gson.toJson(selectedSubscribes);
		ApiClient.getInstance(getApplicationContext()).submitSubscribe(
				callback, param);
		rssSelectLayout.setVisibility(View.GONE);
		SharedPrefs.setRssSelected(true);
		requestPage(0, false);
	}

	/**
	 * Each bean becomes one CheckBox, and the bean is kept as the box's tag for onCheckedChanged.
	 * All the boxes share a single LayoutParams object 50dp high.
	 */
	private void bindSubscribeTags(SubscribeIndexResult temp) {
		if (interestWrapGroup != null) {
			interestWrapGroup.removeAllViews();
			// The wrap group's vertical space between tag rows is set to 15.
			interestWrapGroup.setVertical_space(15);
			ViewGroup.LayoutParams tempParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtils.dpToPx(
					this, 50.0F));

			List<SubscribeBean> tagList = temp.getDatalist();
			if (tagList != null && tagList.size() > 0) {
				for (int i = 0; i < tagList.size(); i++) {
					CheckBox tempCheckBox = new CheckBox(this);
					tempCheckBox.setLayoutParams(tempParams);
					// A transparent button drawable hides the check mark, so the background
					// selector alone shows the checked state.
					tempCheckBox.setButtonDrawable(new ColorDrawable(
							Color.TRANSPARENT));
					tempCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
					tempCheckBox.setGravity(Gravity.CENTER);
					tempCheckBox.setText(tagList.get(i).getDisplayName());
					tempCheckBox.setBackgroundResource(R.drawable.rss_label_bg_selector);
					tempCheckBox.setTextColor((getResources()
							.getColorStateList(R.color.btn_text_black_white_selector)));
					tempCheckBox.setPadding(
							AndroidUtils.dpToPx(getApplicationContext(),
									15.0F),
							AndroidUtils.dpToPx(getApplicationContext(),
									5.0F),
							AndroidUtils.dpToPx(getApplicationContext(),
									15.0F),
							AndroidUtils.dpToPx(getApplicationContext(),
									5.0F));

					tempCheckBox.setTag(tagList.get(i));
					tempCheckBox.setOnCheckedChangeListener(this);
					interestWrapGroup.addView(tempCheckBox);
				}
			}
		}
	}

	/**
	 * Only boxes tagged with a SubscribeBean count. The done button is enabled while at least one
	 * is checked. For example, checking A and B then unchecking A leaves one bean and the button
	 * stays enabled.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Object tootObject = buttonView.getTag();
		if (tootObject != null && tootObject instanceof SubscribeBean) {
			if (isChecked) {
				selectedSubscribes.add((SubscribeBean) tootObject);
				selectOverView.setEnabled(true);
			} else {
				selectedSubscribes.remove((SubscribeBean) tootObject);
				if (selectedSubscribes.size() == 0) {
					selectOverView.setEnabled(false);
				}
			}
		}
	}

	/**
	 * The trip section is hidden when no user is logged in or the list is null. An empty list
	 * still shows the section.
	 */
	private void bindJourney(ArrayList<JourneyBean> result) {
		if (!SharedPrefs.isLogin() || result == null) {
			planTitleLayout.setVisibility(View.GONE);
			tripContentLayout.setVisibility(View.GONE);
		} else {

			planTitleLayout.setVisibility(View.VISIBLE);
			tripContentLayout.setVisibility(View.VISIBLE);
			tripLabels.setJourneys(result);
		}
	}

	private AboutToBeginAdapter aboutToBeginAdapter;

	/**
	 * The adapter is built only once, from the first non-empty list. Later index results do not
	 * replace it, and an empty list leaves the strip's visibility unchanged.
	 */
	private void bindAboutToBegin(ArrayList<AboutToBeginListBean> aboutToBeginList) {
		if (aboutToBeginList != null && aboutToBeginList.size() != 0
				&& aboutToBeginAdapter == null) {
			previewTitleLayout.setVisibility(View.VISIBLE);
			previewList.setVisibility(View.VISIBLE);
			aboutToBeginAdapter = new AboutToBeginAdapter(
					getApplicationContext(), aboutToBeginList);

			previewList.setAdapter(aboutToBeginAdapter);
		}

	}


	/**
	 * The index's JSON list is parsed with Gson into the bean type that defaultDataType names,
	 * bound to the adapter, and both tab rows and the radio are set to match.
	 */
	private void bindTabData(int defaultDataType,
			JsonArray defaultDatalist) {
		Gson gson = new Gson();
		// The adapter is created only while currentType is 0, so it is made on the first bind and
		// reused after that. If the default type falls outside 1-6, currentType stays 0 and the
		// next bind creates another adapter.
		if (currentType == 0) {
			listAdapter = new ArtListAdapter(HomepageActivity.this,
					null, this);
			listView.setAdapter(listAdapter);

		}
		// The tip is shown while "isHomeFirst" reads 0. View.post queues it on the UI thread, so
		// it runs after this method returns.
		if (SharedPrefs.getInt("isHomeFirst", 0) == 0) {
			listView.post(new Runnable() {

				@Override
				public void run() {

					ShowTipViewUtil.show(HomepageActivity.this, listView, "", "我的订阅", "", "", "");
				}
			});
		}
		// A default type of 1-3 selects the subscribed radio button. For example, type 2 checks
		// the special tabs, fills specialList and sets both rssType and currentType to 2.
		if (defaultDataType >= 1 && defaultDataType <= 3) {
			rssRadioGroup.checkRadioButton(R.id.rbMyRSS);
			if (defaultDataType == 1) {
				headerTabs.checkByTag("fragment_home_art");
				stickyTabs.checkByTag("fragment_home_art");
				artList = gson.fromJson(defaultDatalist,
						new TypeToken<List<ArtListBean>>() {
						}.getType());
				listAdapter.setData(artList);
				listAdapter.setDataType(callback,
						"art");


			} else if (defaultDataType == 2) {
				headerTabs.checkByTag("fragment_home_special");
				stickyTabs.checkByTag("fragment_home_special");
				specialList=gson.fromJson(defaultDatalist, new TypeToken<List<SpecialSessionBean>>() {
				}.getType());
				listAdapter.setData(specialList);
				listAdapter.setDataType(callback,
						"special");

			} else if (defaultDataType == 3) {
				headerTabs.checkByTag("fragment_home_session");
				stickyTabs.checkByTag("fragment_home_session");
				sessionList = gson.fromJson(defaultDatalist,
						new TypeToken<List<SessionBean>>() {
						}.getType());
				listAdapter.setData(sessionList);
				listAdapter.setDataType(callback,
						"session");

			}
			rssType = defaultDataType;
			currentType = defaultDataType;

		} else if (defaultDataType >= 4 && defaultDataType <= 6) {
			rssRadioGroup.checkRadioButton(R.id.rbGuessYouLike);
			if (defaultDataType == 4) {
				headerTabs.checkByTag("fragment_home_art");
				stickyTabs.checkByTag("fragment_home_art");
				guessArtList = gson.fromJson(defaultDatalist,
						new TypeToken<List<ArtListBean>>() {
						}.getType());
				listAdapter.setData(guessArtList);
				listAdapter.setDataType(callback,
						"art");

			} else if (defaultDataType == 5) {
				headerTabs.checkByTag("fragment_home_special");
				stickyTabs.checkByTag("fragment_home_special");
				guessSpecialList =gson.fromJson(defaultDatalist,
						new TypeToken<List<SpecialSessionBean>>() {
						}.getType());
				listAdapter.setData(guessSpecialList);
				listAdapter.setDataType(callback,
						"special");

			} else if (defaultDataType == 6) {
				headerTabs.checkByTag("fragment_home_session");
				stickyTabs.checkByTag("fragment_home_session");
				guessSessionList=gson.fromJson(defaultDatalist,
						new TypeToken<List<SessionBean>>() {
						}.getType());
				listAdapter.setData(guessSessionList);
				listAdapter.setDataType(callback,
						"session");

			}
			guessType = defaultDataType;
			currentType = defaultDataType;
		}
	}

}
