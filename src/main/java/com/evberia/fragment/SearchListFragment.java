package com.evberia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.adapter.ArtListAdapter;
import com.evberia.bean.CommonListBean;
import com.evberia.net.ApiClient;
import com.evberia.result.BaseResult;
import com.evberia.view.LoadListener;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A search screen's list of results (sessions, specials or lots) for its keyword, its tab (0
 * preview, 1 result) and the filters a screening screen chose, page by page. A search that finds
 * nothing (ErrorCode "-1" on the first page) empties the list and says so.
 */
public abstract class SearchListFragment extends Fragment implements LoadListener, AdapterView.OnItemClickListener {
	int currentItem;
	String keyword;
	String time1, time2, organCode, city;
	/**
	 * page is the last page shown and loading the last page asked for. A reply is applied to
	 * loading, whichever request it answers.
	 */
	private int page, loading;
	private final List<CommonListBean> rows = new ArrayList<CommonListBean>();
	private Pull2RefreshListView listView;
	private LoadingView loadingView;
	private TextView emptyView;
	private ArtListAdapter adapter;
	/**
	 * Replies come in on the main thread. A reply that lands after the view is gone is dropped,
	 * because onReply touches the views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (getView() != null) {
				onReply(msg.what == ApiClient.REQUEST_SUCCESS, (BaseResult) msg.getData().getSerializable("data"));
			}
		}
	};

	/** Asks the server for the page of results; the reply goes to the handler. */
	abstract void request(Handler handler, int page);

	/** The rows of a reply. */
	abstract List<? extends CommonListBean> rowsOf(BaseResult result);

	/** Whether the reply says that more pages follow. */
	abstract boolean hasMore(BaseResult result);

	/** Opens the screen of a row. */
	abstract void open(CommonListBean row);

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
		reload();
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
		reload();
	}

	/**
	 * Does not reload: the subclass sets its own fields and then calls reload, so one request
	 * carries all the filters.
	 */
	void setFilter(String time1, String time2, String organCode, String city, int currentItem) {
		this.time1 = time1;
		this.time2 = time2;
		this.organCode = organCode;
		this.city = city;
		this.currentItem = currentItem;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_results, container, false);
		listView = (Pull2RefreshListView) view.findViewById(R.id.plv_news_list);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		emptyView = (TextView) view.findViewById(R.id.tv_empty);
		listView.setCanRefresh(false);
		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		adapter = new ArtListAdapter(getActivity(), rows, getActivity());
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		reload();
	}

	/** Loads the first page again (once the list is shown). */
	void reload() {
		// Before the view exists this only stores nothing new; onViewCreated then loads with the
		// fields set by then.
		if (getView() != null) {
			loadingView.show();
			load(1);
		}
	}

	@Override
	public void onLoadMore() {
		load(page + 1);
	}

	private void load(int page) {
		loading = page;
		request(handler, page);
	}

	private void onReply(boolean ok, BaseResult result) {
		loadingView.hide();
		listView.loadMoreComplete();
		if (ok) {
			// Only a first-page reply replaces the rows; later pages append.
			if (loading == 1) {
				rows.clear();
			}
			rows.addAll(rowsOf(result));
			// page moves on only on success, so a failed load-more asks the same page again.
			page = loading;
			listView.setCanLoadMore(hasMore(result));
		} else if (result != null && "-1".equals(result.getErrorCode())) {
			// An empty first page clears the old keyword's rows. Any other failure keeps the rows
			// and the load-more state as they were.
			if (loading == 1) {
				rows.clear();
			}
			listView.setCanLoadMore(false);
		}
		emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id >= 0 && id < rows.size()) { // not the list's header or footer
			open(rows.get((int) id));
		}
	}
}
