/*
 * Fills SearchListFragment's hooks for auction sessions. request calls ApiClient's session search
 * with the keyword, the tab and the filter; rowsOf and hasMore read a SessionResult; open starts
 * AuctionSpecialActivity. applyFilter stores the filter and reloads the first page.
 */
package com.evberia.fragment;

import android.content.Intent;
import android.os.Handler;

import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.SessionBean;
import com.evberia.net.ApiClient;
import com.evberia.result.BaseResult;
import com.evberia.result.SessionResult;

import java.util.List;

/**
 * The auction sessions (拍卖会) a search found, of the preview or the result tab.
 */
public class AuctionListFragment extends SearchListFragment {

	/**
	 * reload does nothing until the view exists, and the stored filter is then used by the first
	 * load.
	 */
	public void applyFilter(String time1, String time2, String organCode, String city, int currentItem) {
		setFilter(time1, time2, organCode, city, currentItem);
		reload();
	}

	@Override
	void request(Handler handler, int page) {
		ApiClient.getInstance(getActivity()).searchSessions(handler, page, currentItem, keyword, time1, time2, organCode, city);
	}

	@Override
	List<? extends CommonListBean> rowsOf(BaseResult result) {
		return ((SessionResult) result).getDatalist();
	}

	@Override
	boolean hasMore(BaseResult result) {
		return ((SessionResult) result).getMorepage() == 1;
	}

	@Override
	void open(CommonListBean row) {
		// Tab numbers run opposite to ispre: tab 0 (preview) sends ispre 1, and tab 1 (result)
		// sends 0.
		startActivity(new Intent(getActivity(), AuctionSpecialActivity.class)
				.putExtra("SessionCode", ((SessionBean) row).getSessionCode()).putExtra("ispre", currentItem == 0 ? 1 : 0));
	}
}
