/*
 * Lists scanned items of one type, given by the subclass constructor and sent with every request.
 * load records the page requested and marks a load as pending. ScanListHandler passes the reply to
 * onReply, which on success adopts that page, replaces or appends the items and records whether
 * more pages follow. onScroll asks for the next page when the last row shows, but only if more
 * pages exist and no load is pending. onItemClick opens the art detail, the special or the session
 * screen according to the item's type.
 */
package com.evberia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.ArtDetailNetActivity;
import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.ac.SpecialArtActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.ScanListBean;
import com.evberia.e.AuctionTab;
import com.evberia.net.ApiClient;
import com.evberia.result.ScanListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the scan history (ScanHistoryActivity): the signed-in user's scanned items of one type,
 * newest first, a page at a time as the list reaches its end. A tap opens the item's screen.
 */
abstract class ScanListFragment extends AuctionTab implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {
	/**
	 * Sent as the type of every history request; the art tab passes "art".
	 */
	private final String type;
	private final List<ScanListBean> items = new ArrayList<ScanListBean>();
	/**
	 * ScanListHandler drops replies once the fragment's view is gone.
	 */
	private final Handler handler = new ScanListHandler(this);
	private ArrayAdapter<ScanListBean> adapter;
	private TextView emptyText;
	/**
	 * page is the last page shown and requested is the one asked for; page moves only when that
	 * reply succeeds.
	 */
	private int page, requested;
	/**
	 * loading keeps onScroll from asking again while a request is out; morePage comes from the
	 * last successful reply.
	 */
	private boolean morePage, loading;

	ScanListFragment(String type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scan_list, container, false);
		ListView list = (ListView) view.findViewById(R.id.lvScan);
		emptyText = (TextView) view.findViewById(R.id.tvEmpty);
		adapter = new ArrayAdapter<ScanListBean>(getActivity(), R.layout.item_scan_history, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A row the list offers is reused; the root of the row layout must be a TextView
				// for this cast.
				TextView row = (TextView) (convertView != null ? convertView
						: LayoutInflater.from(getContext()).inflate(R.layout.item_scan_history, parent, false));
				row.setText(getItem(position).getTitle());
				return row;
			}
		};
		list.setAdapter(adapter);
		// The empty view shows whenever items is empty, with the text onReply last set.
		list.setEmptyView(emptyText);
		list.setOnItemClickListener(this);
		list.setOnScrollListener(this);
		refresh();
		return view;
	}

	@Override
	public void refresh() {
		load(1);
	}

	private void load(int page) {
		// onReply clears loading on success and on failure alike, so a failed page does not block
		// later scrolling.
		loading = true;
		requested = page;
		ApiClient.getInstance(getActivity()).loadScanHistory(handler, type, page);
	}

	/** The reply to the page asked for: its items follow the ones shown (page 1 replaces them). */
	void onReply(boolean ok, Bundle data) {
		loading = false;
		ScanListResult result = (ScanListResult) data.getSerializable("data");
		// On failure the server's desc becomes the empty text, and the items stay as they were.
		if (!ok || result == null) {
			emptyText.setText(data.getString("desc"));
			return;
		}
		// Puts back the usual no-data text after a failure has replaced it.
		emptyText.setText(R.string.tip_nodata);
		page = requested;
		// Example: requested 1 clears the items and refills them; requested 3 after page 2
		// appends, and page becomes 3.
		if (page == 1) {
			items.clear();
		}
		// A null list adds no items, but morePage is still read from the reply.
		if (result.getDatalist() != null) {
			items.addAll(result.getDatalist());
		}
		morePage = result.getMorepage() == 1;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 20 items and rows 15 to 19 visible, 15 + 5 >= 20, so page + 1 is loaded;
		// totalItemCount > 0 keeps an empty list from asking.
		if (morePage && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			load(page + 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ScanListBean item = items.get(position);
		Intent intent;
		// Any type other than "art" or "special" is opened as an auction session.
		if ("art".equals(item.getType())) {
			// Only the code and the title are set on the bean the detail screen receives.
			ArtListBean art = new ArtListBean();
			art.setArtCode(item.getCode());
			art.setName(item.getTitle());
			intent = new Intent(getActivity(), ArtDetailNetActivity.class).putExtra("artListBean", art);
		} else if ("special".equals(item.getType())) {
			intent = new Intent(getActivity(), SpecialArtActivity.class).putExtra("SpecialCode", item.getCode());
		} else {
			intent = new Intent(getActivity(), AuctionSpecialActivity.class).putExtra("SessionCode", item.getCode());
		}
		startActivity(intent);
	}
}
