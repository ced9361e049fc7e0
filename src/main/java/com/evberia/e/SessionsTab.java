/*
 * Lists auction sessions for one tab, chosen by the ispre the subclass passes, in a
 * pull-to-refresh list that loads further pages by itself. load sends the page request through
 * ApiClient with the current filter. The reply comes back on a main-thread Handler, where onReply
 * replaces the rows for a first page or appends them for a later one, then sets whether more pages
 * may load. The filter fields persist between calls, so refreshes and later pages use the same
 * filter.
 */
package com.evberia.e;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.Welbevel.R;

import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.adapter.ArtListAdapter;
import com.evberia.bean.SessionBean;
import com.evberia.net.ApiClient;
import com.evberia.result.BaseResult;
import com.evberia.result.SessionResult;
import com.evberia.view.LoadListener;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the auction screen: the sessions in preview (ispre 1) or the ended ones (0), page by
 * page, narrowed by the filter's time range, auction house and city; a row opens the session's
 * specials. A reply "-1" (no session) empties the list.
 */
abstract class SessionsTab extends AuctionTab implements AdapterView.OnItemClickListener {
	/**
	 * Sent as the request's ispre and passed on to the specials screen a row opens.
	 */
	private final int ispre;
	private Pull2RefreshListView listView;
	private LoadingView loadingView;
	private ArtListAdapter adapter;
	private List<SessionBean> sessions = new ArrayList<SessionBean>();
	/**
	 * The last page shown, starting at 1, so the first load-more asks for page 2.
	 */
	private int page = 1;
	/**
	 * Set by each load and read by onReply to choose between appending and replacing the rows.
	 */
	private boolean loadingMore;
	/**
	 * Null values are sent as they are; applyFilter sets all four together.
	 */
	private String startTime, endTime, organCode, city;

	/**
	 * Bound to the main looper so onReply touches the views on the UI thread.
	 */
	private final Handler replies = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onReply(msg);
		}
	};

	SessionsTab(int ispre) {
		this.ispre = ispre;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_auction_sessions, container, false);
		listView = (Pull2RefreshListView) view.findViewById(R.id.plv_data_list);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		adapter = new ArtListAdapter(getActivity(), sessions, getActivity());
		listView.setAdapter(adapter);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				load(1);
			}
		});
		listView.setOnLoadListener(new LoadListener() {
			@Override
			public void onLoadMore() {
				load(page + 1);
			}
		});
		loadingView.show();
		// The first page is requested as soon as the view is built; the spinner is hidden again in
		// onReply.
		load(1);
		return view;
	}

	/** Shows only the sessions between the dates (yyyy-MM-dd), of the house and in the city given (null: any). */
	public void applyFilter(String startTime, String endTime, String organCode, String city) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.organCode = organCode;
		this.city = city;
		refresh();
	}

	@Override
	public void refresh() {
		// Before onCreateView there is no list, but the filter is still kept and the first load in
		// onCreateView uses it.
		if (listView != null) {
			loadingView.show();
			load(1);
		}
	}

	private void load(int page) {
		// This is the parameter, not the field; the field moves only on a successful reply, so a
		// failed load-more asks for the same page again.
		loadingMore = page > 1;
		ApiClient.getInstance(getActivity()).requestSessionList(replies, false, page, ispre, null, startTime, endTime,
				city, organCode);
	}

	private void onReply(Message msg) {
		if (listView == null) {
			return;
		}
		loadingView.hide();
		// Both the pull and the load-more indicators are ended whatever the reply, so neither
		// keeps spinning after a failure.
		listView.refreshComplete();
		listView.loadMoreComplete();
		Object data = msg.getData().getSerializable("data");
		if (msg.what == ApiClient.REQUEST_SUCCESS && data instanceof SessionResult) {
			SessionResult result = (SessionResult) data;
			// Example: with page 2 shown, load(3) succeeds and page becomes 3; a refresh sets page
			// to 1 and clears the rows first.
			if (loadingMore) {
				page++;
			} else {
				page = 1;
				sessions.clear();
			}
			sessions.addAll(result.getDatalist());
			adapter.setData(sessions);
			// A morepage of 1 allows another load-more; any other value stops it.
			listView.setCanLoadMore(result.getMorepage() == 1);
			adapter.setRefreshTime(System.currentTimeMillis());
		} else if (data instanceof BaseResult && "-1".equals(((BaseResult) data).getErrorCode())) {
			sessions.clear();
			adapter.setData(sessions);
			listView.setCanLoadMore(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id, not the position, is the index into sessions; this check keeps it within range.
		if (id < 0 || id >= sessions.size()) {
			return; // the list's header or footer
		}
		Intent intent = new Intent(getActivity(), AuctionSpecialActivity.class);
		intent.putExtra("SessionCode", sessions.get((int) id).getSessionCode());
		// The same ispre goes on, so the specials screen knows which tab the session came from.
		intent.putExtra("ispre", ispre);
		startActivity(intent);
	}
}
