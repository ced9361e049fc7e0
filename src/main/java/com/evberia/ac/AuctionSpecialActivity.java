/*
 * Shows one auction session: a header built from the server's name and extra info, a paged list of
 * its specials, and a row of like, share and plan buttons. Every request goes through ApiClient
 * with the inherited callback, and the replies come back through onRequestSuccess or
 * onRequestFailure, where the path decides which state is updated. The loaded result and the list
 * shared with the adapter are the state those replies change. The first successful index reply
 * builds the adapter, header and buttons; later replies either append a page or replace the list.
 */
package com.evberia.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import app.Welbevel.R;

import cn.sharesdk.framework.ShareSDK;

import com.evberia.adapter.ArtListAdapter;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.ExtraInfo;
import com.evberia.bean.SpecialSessionBean;
import com.evberia.listener.ArtItemListener;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.prefs.SharedPrefs;
import com.evberia.result.BaseResult;
import com.evberia.result.SpecialIndexResult;
import com.evberia.util.AppUtils;
import com.evberia.view.AssembleListView;
import com.evberia.view.LoadListener;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.CollectListener;
import com.evberia.view.CommonGroupButtonView;
import com.evberia.view.LoadingView;
import com.evberia.view.MyTextView;
import com.evberia.view.ShareDialog;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.List;

public class AuctionSpecialActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, ArtItemListener, CollectListener {
	TitleBarThemeOne titleBar;
	LinearLayout searchTitleLayout;
	EditText searchEdit;

	private MyTextView searchCancel;
	ImageView searchDelete;
	private LinearLayout extraInfoLayout;
	private TextView titleText;

	private AssembleListView listView;
	private LinearLayout topLayout;
	private CommonGroupButtonView groupButtons;
	private ShareDialog shareDialog;

	/**
	 * Latest index reply with a non-null data list; null until the first such reply arrives, so
	 * the like, share and plan handlers that read it assume the page has loaded.
	 */
	private SpecialIndexResult specialResult;
	/**
	 * The same list object the adapter shows, so in-place changes such as clear or addAll must be
	 * followed by sessionAdapter.setData to redraw.
	 */
	private List<SpecialSessionBean> sessions;
	private ArtListAdapter sessionAdapter;
	private LoadingView loadingView;

	private String sessionCode;
	/**
	 * Display mode, 2 when the caller gives none; sent with every index request and forwarded to
	 * SpecialArtActivity.
	 */
	private int preMode;

	/**
	 * Result returned to the caller; the like handlers later put isColect on this same Intent
	 * object.
	 */
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);

		// 拍卖专场编号
		sessionCode = getIntent().getStringExtra("SessionCode");
		// 显示模式
		preMode = getIntent().getIntExtra("ispre", 2);
		// 列表点击位置
		int selectPosition = getIntent().getIntExtra("selectPosition", -1);
		// The result is set up front with code 100 and the caller's list position, so even a plain
		// back press reports which row was opened.
		resultIntent = new Intent();
		resultIntent.putExtra("selectPosition", selectPosition);
		setResult(100, resultIntent);
		setContentView(R.layout.ac_auction_special);
		initViews();
		// Initial load, not a refresh: because no adapter exists yet, requestSpecialList always
		// sends this request and the loading view is shown.
		loadData(false);
	}

	private void initViews() {
		try {
			shareDialog = new ShareDialog(this, R.style.ShareDialogStyle);
		} catch (Exception e) {
			e.printStackTrace();
		}

		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		searchTitleLayout = (LinearLayout) findViewById(R.id.search_title);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchCancel = (MyTextView) findViewById(R.id.search_cancel);
		searchDelete = (ImageView) findViewById(R.id.btn_search_delete);
		titleText = (TextView) findViewById(R.id.tvTitle);
		extraInfoLayout = (LinearLayout) findViewById(R.id.llExtraInfo);

		listView = (AssembleListView) findViewById(R.id.plv_data_list);
		topLayout = (LinearLayout) findViewById(R.id.llTop);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		groupButtons = (CommonGroupButtonView) findViewById(R.id.commonGroupButtonView);
		groupButtons.setXOnClickListener(this);

		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(new LoadListener() {
			@Override
			public void onLoadMore() {
				// pageIndex counts pages already shown, so the next page is one past it;
				// showResult advances it only when that page arrives.
				int nextPage = pageIndex + 1;
				loadNextPage(nextPage);
			}
		});
		listView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData(true);
			}
		});
		listView.setOnItemClickListener(this);

		titleBar.setLeftAndRightImages(R.drawable.btn_back_selector, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, R.drawable.btn_search_selector, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (searchTitleLayout.getVisibility() != View.VISIBLE) {
					searchTitleLayout.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(
							AuctionSpecialActivity.this, R.anim.push_right_in);
					searchTitleLayout.startAnimation(animation);
					titleBar.setVisibility(View.GONE);
				}
			}
		});
		titleBar.setShadowVisibility(View.GONE);

		searchEdit.setHint("请输入本拍卖会专场关键字");
		searchCancel.setOnClickListener(this);
		searchDelete.setOnClickListener(this);
		topLayout.setOnClickListener(this);

		searchEdit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// Only the first filter carries the search keyword, and any search restarts
					// from page 1 with the cache bypassed.
					String key = searchEdit.getText().toString().trim();
					if (!TextUtils.isEmpty(key)) {
						// An empty key clears filterValue1, so clearing the box and pressing
						// Enter shows the whole list again.
						filterValue1 = key;
						loadData(true);
					} else {
						filterValue1 = null;
						loadData(true);
					}
					return true;
				}
				return false;
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s)) {
					searchDelete.setVisibility(View.GONE);
				} else {
					searchDelete.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Rebuilds the header from specialResult: all extra rows are removed and re-inflated, and in
	 * each row only the fields with non-empty values are made visible and filled. Nothing is shown
	 * before a result exists.
	 */
	private void fillExtraInfo() {
		if (specialResult != null) {
			titleText.setText(specialResult.getName());

			List<ExtraInfo> extras = specialResult.getExtraInfo();
			if (extras != null) {
				LayoutParams params = new LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				extraInfoLayout.removeAllViews();
				for (int i = 0; i < extras.size(); i++) {
					ExtraInfo extraInfo = extras.get(i);
					View view = LayoutInflater.from(this).inflate(
							R.layout.item_extra_info, extraInfoLayout, false);
					SimpleDraweeView ivImage = (SimpleDraweeView) view
							.findViewById(R.id.ivImage);
					MyTextView tvText = (MyTextView) view
							.findViewById(R.id.tvText);
					MyTextView tvBigText = (MyTextView) view
							.findViewById(R.id.tvBigText);
					MyTextView tvSmallText = (MyTextView) view
							.findViewById(R.id.tvSmallText);

					if (!TextUtils.isEmpty(extraInfo.getPicurl())) {
						ivImage.setVisibility(View.VISIBLE);
						// The picture address is turned into a Uri by AppUtils.parseUri before
						// Fresco loads it.
						ivImage.setImageURI(AppUtils.parseUri(extraInfo.getPicurl()));
					}

					if (!TextUtils.isEmpty(extraInfo.getText())) {
						tvText.setVisibility(View.VISIBLE);
						tvText.setText(extraInfo.getText(),
								BufferType.SPANNABLE);
						// An isitalic value of 1 spans the whole text with an italic style; this
						// needs the SPANNABLE buffer so getText can be cast to Spannable.
						if (extraInfo.getIsitalic() == 1) {
							tvText.setText(extraInfo.getText(),
									BufferType.SPANNABLE);
							Spannable s = (Spannable) tvText.getText();
							StyleSpan span = new StyleSpan(
									android.graphics.Typeface.ITALIC);
							s.setSpan(span, 0, s.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					if (!TextUtils.isEmpty(extraInfo.getBigtext())) {
						tvBigText.setVisibility(View.VISIBLE);
						tvBigText.setText(extraInfo.getBigtext());
					}

					if (!TextUtils.isEmpty(extraInfo.getSmalltext())) {
						tvSmallText.setVisibility(View.VISIBLE);
						tvSmallText.setText(extraInfo.getSmalltext());
					}

					extraInfoLayout.addView(view, params);
				}
			}
			// The header only becomes visible once a result has filled it.
			topLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the button row from the result's flags; the tags, not the titles, are what
	 * onButtonClick and setTextByTag match on. For example ifjourney 1, isjourney 1 and iscollect
	 * 0 give like, share and update_plan, while ifjourney 0 and iscollect 1 give cancel_like and
	 * share.
	 */
	private void setupButtons() {
		String[] titles = null;
		String[] tags = null;
		if (specialResult.getIfjourney() == 1) {
			titles = new String[] { getString(R.string.like),
					getString(R.string.share), getString(R.string.add_plan) };
			tags = new String[] { "like", "share", "plan" };
			if (specialResult.getIsjourney() == 1) {
				titles[2] = getString(R.string.update_plan);
			}
		} else {
			titles = new String[] { getString(R.string.like),
					getString(R.string.share) };
			tags = new String[] { "like", "share" };
		}

		if (specialResult.getIscollect() == 1) {
			titles[0] = getString(R.string.cancel_like);
		}
		groupButtons.setItems(titles, tags);
		groupButtons.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onRequestSuccess(String uri, Bundle data) {
		hideLoading(true);
		// The index path is compared as a literal here and in onRequestFailure, while the collect
		// paths come from ApiPaths.
		if (AppUtils.matchesUri("/app/special/index", uri)) {
			SpecialIndexResult result = (SpecialIndexResult) data
					.getSerializable("data");
			if (result != null) {
				showResult(result);
			}
		} else if (AppUtils.matchesUri(ApiPaths.COLLECT_SPECIAL, uri)
				|| AppUtils.matchesUri(ApiPaths.UNCOLLECT_SPECIAL, uri)) {
			Serializable net_tag = data.getSerializable("net_tag");
			// net_tag is the item that onCollect or onCancelCollect passed along, so it
			// identifies which row to update. Matching is by special code, and only the first
			// match is changed.
			if (net_tag != null && net_tag instanceof SpecialSessionBean) {
				String specialCode = ((SpecialSessionBean) net_tag)
						.getSpecialCode();
				for (int i = 0; i < sessions.size(); i++) {
					SpecialSessionBean bean = sessions.get(i);
					if (specialCode.equals(bean.getSpecialCode())) {
						// Within the matched collect paths, collect versus uncollect is picked by
						// exact string equality with COLLECT_SPECIAL; any other matching uri takes
						// the uncollect branch. The count moves by one, for example 5 becomes 6 on
						// collect.
						if (uri.equals(ApiPaths.COLLECT_SPECIAL)) {
							bean.setIscollect(1);
							bean.setCollectnum(bean.getcCcollectnum() + 1);
						} else {
							bean.setIscollect(0);
							bean.setCollectnum(bean.getcCcollectnum() - 1);
						}
						bean.setUpdateCollect(false);
						break;
					}
				}
				// Redraws even when no row matched the code.
				sessionAdapter.setData(sessions);
			}
			ToastUtil.show(getApplicationContext(), data.getString("desc"));
		} else if (AppUtils.matchesUri(ApiPaths.COLLECT_SESSION, uri)
				|| AppUtils.matchesUri(ApiPaths.UNCOLLECT_SESSION, uri)) {
			Serializable net_tag = data.getSerializable("net_tag");
			// Only a reply whose net_tag equals this screen's sessionCode changes the like state;
			// likeSession and unlikeSession pass sessionCode as the tag.
			if (net_tag != null && net_tag instanceof String) {
				if (((String) net_tag).equals(sessionCode)) {
					if (uri.equals(ApiPaths.COLLECT_SESSION)) {
						specialResult.setIscollect(1);
						groupButtons.setTextByTag("like",
								getString(R.string.cancel_like));
						// Recorded on the result intent so the calling screen learns the new like
						// state when this one closes.
						resultIntent.putExtra("isColect", 1);
					} else {
						specialResult.setIscollect(0);
						groupButtons.setTextByTag("like",
								getString(R.string.like));
						resultIntent.putExtra("isColect", 0);
					}
					// Re-enables the button that likeSession or unlikeSession disabled, so one
					// like request is in flight at a time.
					groupButtons.setEnabledByTag("like", true);
				}
			}
			ToastUtil.show(getApplicationContext(), data.getString("desc"));
		}
	}

	@Override
	protected void onRequestFailure(String uri, Bundle data) {
		hideLoading(false);
		if (AppUtils.matchesUri("/app/special/index", uri)) {
			Serializable net_tag = data.getSerializable("data");
			if (net_tag != null && net_tag instanceof BaseResult) {
				BaseResult baseResult = (BaseResult) net_tag;
				// Error codes -1 and -2 empty the list and stop paging; other failure codes leave
				// the shown list as it is.
				if (baseResult.getErrorCode().equals("-1")
						|| baseResult.getErrorCode().equals("-2")) {
					if (sessionAdapter != null) {
						sessions.clear();
						sessionAdapter.setData(sessions);
					}
					listView.setCanLoadMore(false);
				}
			}
		} else if (AppUtils.matchesUri(ApiPaths.COLLECT_SPECIAL, uri)
				|| AppUtils.matchesUri(ApiPaths.UNCOLLECT_SPECIAL, uri)) {
			Serializable net_tag = data.getSerializable("net_tag");
			if (net_tag != null && net_tag instanceof SpecialSessionBean) {
				String specialCode = ((SpecialSessionBean) net_tag)
						.getSpecialCode();
				for (int i = 0; i < sessions.size(); i++) {
					SpecialSessionBean bean = sessions.get(i);
					if (specialCode.equals(bean.getSpecialCode())) {
						// The flag is cleared on failure too, so the row's collect state and count
						// stay unchanged but the row is no longer marked as updating.
						bean.setUpdateCollect(false);
						break;
					}
				}
			}
			ToastUtil.show(getApplicationContext(), data.getString("desc"));
		} else if (AppUtils.matchesUri(ApiPaths.COLLECT_SESSION, uri)
				|| AppUtils.matchesUri(ApiPaths.UNCOLLECT_SESSION, uri)) {
			Serializable net_tag = data.getSerializable("net_tag");
			if (net_tag != null && net_tag instanceof String) {
				if (((String) net_tag).equals(sessionCode)) {
					groupButtons.setEnabledByTag("like", true);
				}
			}
			ToastUtil.show(getApplicationContext(), data.getString("desc"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open share dialog first, and only leaves the screen when no dialog is
			// showing. Other keys go to the default handling.
			if (shareDialog == null || !shareDialog.isShowing()) {
				return super.onKeyDown(keyCode, event);
			}
			shareDialog.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Search keyword from the search box, or null for no keyword; sent as the first filter of
	 * every index request.
	 */
	String filterValue1;
	private String filterValue2;
	private String filterValue3;
	private String filterValue4;
	private String filterValue5;
	private String filterValue6;

	/**
	 * Any load through here resets loadingMore, so the reply replaces the list and pageIndex
	 * instead of appending.
	 */
	public void loadData(boolean isRefresh) {
		loadingMore = false;
		if (isRefresh) {
			requestSpecialList(true, 1, filterValue1, filterValue2,
					filterValue3, filterValue4, filterValue5, filterValue6);
		} else {
			if (requestSpecialList(false, 1, filterValue1, filterValue2,
					filterValue3, filterValue4, filterValue5, filterValue6)) {
				// The loading view is shown only when a request actually went out; otherwise the
				// list already shown is kept.
				loadingView.show();
			} else {
				loadingView.hide();
			}
		}
	}

	private boolean loadingMore;

	/**
	 * Number of the last page merged into the list; 1 after any replacing load.
	 */
	int pageIndex = 1;

	public void loadNextPage(int page) {
		loadingMore = true;
		requestSpecialList(false, page, filterValue1, filterValue2,
				filterValue3, filterValue4, filterValue5, filterValue6);
	}

	/**
	 * Sends an index request and returns whether it did. The request is skipped only for a
	 * non-refresh load of page 1 while an adapter exists that does not need refreshing; refreshes,
	 * later pages and the first load always send. The cleanCache argument only affects this
	 * choice, as the call always passes false.
	 */
	public boolean requestSpecialList(boolean cleanCache, int page,
			String fv1, String fv2, String fv3, String fv4, String fv5,
			String fv6) {
		boolean isRequest = false;
		if (!cleanCache && 1 == page && sessionAdapter != null) {
			if (!sessionAdapter.needsRefresh()) {
				isRequest = false;
			} else {
				isRequest = true;
				ApiClient.getInstance(
						getApplicationContext()).requestSpecialIndex(
						callback,
						false,
						page,
						preMode, sessionCode, fv1, fv2, fv3, fv4, fv5, fv6, null);
			}
		} else {
			isRequest = true;
			ApiClient.getInstance(
					getApplicationContext()).requestSpecialIndex(
					callback,
					false,
					page, preMode, sessionCode,
					fv1, fv2, fv3, fv4, fv5, fv6, null);
		}
		return isRequest;
	}

	/**
	 * Replies with a null data list are ignored entirely, keeping the previous result and list.
	 */
	private void showResult(SpecialIndexResult result) {
		if (result.getDatalist() != null) {
			specialResult = result;
			// The first usable reply creates the adapter, header and buttons; later replies reuse
			// them and setupButtons is not called again.
			if (sessionAdapter == null) {
				sessions = specialResult.getDatalist();
				sessionAdapter = new ArtListAdapter(this, sessions, this);
				sessionAdapter.setCallback(callback, "special");
				listView.setAdapter(sessionAdapter);
				listView.setSelection(0);
				fillExtraInfo();
				setupButtons();
			} else {
				if (loadingMore) {
					// This matches the page onLoadMore requested. For example, pageIndex 1 leads to a
					// request for page 2, and pageIndex becomes 2 once that page arrives.
					pageIndex++;
					sessions.addAll(specialResult.getDatalist());
				} else {
					// A replacing load resets pageIndex and rebuilds the header, since a refresh
					// or search reply may carry new extra info.
					pageIndex = 1;
					sessions = specialResult.getDatalist();
					fillExtraInfo();
				}
				sessionAdapter.setData(sessions);
			}
			// A morepage value of 1 allows the list to ask for another page; anything else stops
			// it.
			if (1 == specialResult.getMorepage()) {
				listView.setCanLoadMore(true);
			} else {
				listView.setCanLoadMore(false);
			}
			// Records when the data was loaded; requestSpecialList asks the adapter's needsRefresh
			// whether page 1 must be requested again.
			sessionAdapter.setRefreshTime(System.currentTimeMillis());
		}
	}

	/**
	 * Ends every kind of loading indicator, whichever request finished, on success and on failure
	 * alike.
	 */
	private void hideLoading(boolean success) {
		loadingView.hide();
		listView.stopRefreshing();
		listView.completeLoadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_cancel:
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.push_right_out);
			searchTitleLayout.startAnimation(animation);
			// Closing the search bar clears the text but not filterValue1, so the list stays
			// filtered until another search.
			searchTitleLayout.setVisibility(View.GONE);
			titleBar.setVisibility(View.VISIBLE);
			searchEdit.setText("");
			break;
		case R.id.btn_search_delete:
			searchEdit.setText("");
			break;
		// The header opens the session detail only after a result exists and when a session code
		// was given.
		case R.id.llTop:
			if (specialResult != null) {
				if (!TextUtils.isEmpty(sessionCode)) {
					Intent intent = new Intent(getApplicationContext(),
							SessionDetailActivity.class);
					intent.putExtra("SessionCode", sessionCode);
					intent.putExtra("title", specialResult.getName());
					startActivity(intent);
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// The row id, not the position, is used as the index into sessions and sent back as
		// selectPosition.
		SpecialSessionBean bean = sessions.get((int) id);
		if (!TextUtils.isEmpty(bean.getSpecialCode())) {
			Intent intent = new Intent(getApplicationContext(),
					SpecialArtActivity.class);
			intent.putExtra("SpecialCode", bean.getSpecialCode());
			intent.putExtra("ispre", preMode);
			intent.putExtra("selectPosition", (int) id);
			// Request code 200; onActivityResult reacts to result code 200 from this screen.
			startActivityForResult(intent, 200);
		}
	}

	@Override
	public void onButtonClick(TextView view, String tag) {
		if (tag.equals("like")) {
			if (!SharedPrefs.isLoggedIn()) {
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
			} else {
				// The button text decides the action: text equal to the like string sends a like,
				// any other text an unlike.
				if (view.getText().toString().equals(getString(R.string.like))) {
					likeSession();
				} else {
					unlikeSession();
				}
			}
		} else if (tag.equals("share")) {
			if (shareDialog != null && specialResult != null) {
				shareDialog.showShare(specialResult.getShare(),
						callback,"session",sessionCode);
			}
		} else if (tag.equals("plan")) {
			if (!SharedPrefs.isLoggedIn()) {
				// 打开登录页面
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
			} else {
				// 添加行程
				Intent intent = new Intent(getApplicationContext(),
						AddPlanActivity.class);
				intent.putExtra("type", "session");
				intent.putExtra("code", sessionCode);
				intent.putExtra("journeytime", specialResult.getJourneytime());
				intent.putExtra("journeymark", specialResult.getJourneymark());
				intent.putExtra("journeystarttime",
						specialResult.getJourneystarttime());
				intent.putExtra("journeyendtime",
						specialResult.getJourneyendtime());
				// Request code 10; the planning screen answers with result code 10 and isAdd or
				// isClear.
				startActivityForResult(intent, 10);
			}
		}
	}

	public void likeSession() {
		// The like button stays disabled until a reply for this sessionCode arrives in
		// onRequestSuccess or onRequestFailure.
		groupButtons.setEnabledByTag("like", false);
		ApiClient.getInstance(
				getApplicationContext()).collectSession(callback, false, sessionCode,
				sessionCode);
	}

	public void unlikeSession() {
		groupButtons.setEnabledByTag("like", false);
		ApiClient.getInstance(
				getApplicationContext())
				.uncollectSession(callback, false, sessionCode, sessionCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Matches on the result code alone; the returned position picks the row whose like state
		// is copied. For example selectPosition 3 with isColect 1 marks row 3 as collected and
		// selects list position 4, one past the row index.
		if (resultCode == 200 && data != null) {
			int selectPosition = data.getIntExtra("selectPosition", -1);
			int isColect = data.getIntExtra("isColect", -1);

			if (selectPosition >= 0) {
				listView.setSelection(selectPosition + 1);
				if (isColect == 0) {
					sessions.get(selectPosition).setIscollect(0);
					sessionAdapter.setData(sessions);
				} else if (1 == isColect) {
					sessions.get(selectPosition).setIscollect(1);
					sessionAdapter.setData(sessions);
				}
			}
		} else if (requestCode == 10 && resultCode == 10 && data != null) {
			boolean isAdd = data.getBooleanExtra("isAdd", false);
			String journeytime = data.getStringExtra("journeytime");
			String journeymark = data.getStringExtra("journeymark");
			boolean isClear = data.getBooleanExtra("isClear", false);

			if (isAdd) {
				specialResult.setIsjourney(1);
				specialResult.setJourneytime(journeytime);
				specialResult.setJourneymark(journeymark);
				groupButtons.setTextByTag("plan",
						getString(R.string.update_plan));
			} else if (isClear) {
				specialResult.setIsjourney(0);
				specialResult.setJourneytime(null);
				specialResult.setJourneymark(null);
				groupButtons.setTextByTag("plan", getString(R.string.add_plan));
			}
		}
	}

	@Override
	public void onCollect(CommonListBean item) {
		// The item itself is passed as the request tag, so the reply handlers can find its row by
		// special code.
		ApiClient.getInstance(
				getApplicationContext()).collectSpecial(callback, false,
				((SpecialSessionBean) item).getSpecialCode(), item);
	}

	@Override
	public void onCancelCollect(CommonListBean item) {
		ApiClient.getInstance(
				getApplicationContext()).uncollectSpecial(callback, false,
				((SpecialSessionBean) item).getSpecialCode(), item);
	}
}
