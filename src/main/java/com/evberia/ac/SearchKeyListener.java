package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;
import com.evberia.fragment.AuctionListFragment;

/**
 * Enter in a search box: searches the typed keyword on the screen that owns the box (the auction
 * sessions of SearchAuctionActivity, the auction houses of SearchCompanyActivity, the lots of
 * LotListActivity's class).
 */
final class SearchKeyListener implements View.OnKeyListener {
	private final SearchAuctionActivity auction;
	private final SearchCompanyActivity company;
	private final LotListActivity lotList;

	SearchKeyListener(SearchAuctionActivity activity) {
		this.auction = activity;
		this.company = null;
		this.lotList = null;
	}

	SearchKeyListener(SearchCompanyActivity activity) {
		this.auction = null;
		this.company = activity;
		this.lotList = null;
	}

	SearchKeyListener(LotListActivity activity) {
		this.auction = null;
		this.company = null;
		this.lotList = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			String keyword = ((android.widget.EditText) v).getText().toString().trim();
			if (auction != null) {
				auction.keyword = keyword;
				((AuctionListFragment) auction.currentFragment).setKeyword(keyword);
			} else if (company != null) {
				company.keyword = keyword;
				company.search(false);
			} else if (lotList != null) {
				lotList.keyword = keyword;
				lotList.loadLotList(lotList.currentTab, keyword);
			}
		}
		return true;
	}
}
