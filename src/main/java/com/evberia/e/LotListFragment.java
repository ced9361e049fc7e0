/*
 * Pages through the lots of one art class for one tab, filtered by keyword. The host must call the
 * setters before the view is created, because onCreateView sends the first request.
 * Pull-to-refresh asks for page 1, and scrolling to the end asks for the page after the last one
 * shown. Every reply comes through the main-thread handler to onReply, which replaces the list for
 * page 1 and appends for later pages. Tapping a lot opens its detail screen.
 */
package com.evberia.e;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.Welbevel.R;

import com.evberia.a.LotListAdapter;
import com.evberia.ac.ArtDetailNetActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.net.ApiClient;
import com.evberia.result.ArtIndexResult;
import com.evberia.view.LoadListener;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.RefreshListener;
import com.evberia.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lots of one art class under one tab (0: in preview, 1: results), narrowed by the keyword;
 * paged, with pull-to-refresh. A tap opens the lot's detail.
 */
public class LotListFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Tab 0 is sent to the server as 1 and any other tab as 0.
	 */
	private int tabIndex;
	private String keyword;
	private String classCode;

	private Pull2RefreshListView listView;
	private LoadingView loadingView;
	private View emptyView;
	private LotListAdapter adapter;
	private final List<Object> lots = new ArrayList<Object>();
	/** The page shown last, and the one asked for. */
	private int page = 1, requestedPage = 1;

	/**
	 * Replies come in on the main thread, where onReply may touch the views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onReply(msg.what == ApiClient.REQUEST_SUCCESS, msg.getData());
		}
	};

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lot_list, container, false);
		listView = (Pull2RefreshListView) view.findViewById(R.id.plv_data_list);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		emptyView = view.findViewById(R.id.tvEmpty);
		adapter = new LotListAdapter(getActivity(), lots);
		listView.setAdapter(adapter);
		listView.setAutoLoadMore(true);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh starts again from page 1, and its reply replaces the list.
				request(1);
			}
		});
		listView.setOnLoadListener(new LoadListener() {
			@Override
			public void onLoadMore() {
				// Asks for the page after the last one that was applied successfully.
				request(page + 1);
			}
		});
		// Load-more stays off until a reply reports another page.
		listView.setCanLoadMore(false);
		loadingView.show();
		request(1);
		return view;
	}

	private void request(int page) {
		// onReply reads this to decide between replacing and appending; a reply is judged by the
		// page asked for most recently.
		requestedPage = page;
		ApiClient.getInstance(getActivity()).requestLotList(handler, page, tabIndex == 0 ? 1 : 0, classCode, keyword);
	}

	private void onReply(boolean ok, Bundle data) {
		// Every reply, failed or not, ends the loading, refresh and load-more indicators.
		loadingView.hide();
		listView.refreshComplete();
		listView.loadMoreComplete();
		ArtIndexResult result = (ArtIndexResult) data.getSerializable("data");
		if (!ok || result == null || result.getDatalist() == null) {
			// Toasts only while attached, since getActivity is null after detaching.
			if (isAdded()) {
				ToastUtil.show(getActivity(), data.getString("desc"));
			}
			return;
		}
		// For example, if page 1 is shown, load-more asks for 2, its lots are appended, page
		// becomes 2, and the next load-more asks for 3.
		if (requestedPage == 1) {
			lots.clear();
		}
		// page advances only on success, so a failed load-more asks for the same page again.
		page = requestedPage;
		lots.addAll(result.getDatalist());
		adapter.setData(lots);
		// Load-more is enabled only when the server reports morepage 1.
		listView.setCanLoadMore(result.getMorepage() == 1);
		emptyView.setVisibility(lots.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is the adapter's position: the list's header rows are not counted in it.
		if (id >= 0 && id < lots.size()) {
			Intent intent = new Intent(getActivity(), ArtDetailNetActivity.class);
			intent.putExtra("artListBean", (ArtListBean) lots.get((int) id));
			startActivity(intent);
		}
	}
}
