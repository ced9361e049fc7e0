package com.evberia.ac;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import com.evberia.fragment.SearchListFragment;

/**
 * Enter in a search box: searches the typed keyword on the screen that owns the box (the results
 * list of SearchAuctionActivity, and through their own listeners of SearchLotActivity and
 * SearchSpecialActivity; the auction houses of SearchCompanyActivity, the lots of LotListActivity's
 * class).
 */
class SearchKeyListener implements View.OnKeyListener {
	private final SearchListFragment results;
	private final SearchCompanyActivity company;
	private final LotListActivity lotList;

	SearchKeyListener(SearchAuctionActivity activity) {
		// The fragment is read once, here; a later change of currentFragment is not followed.
		this(activity.currentFragment);
	}

	/** The results list the screen shows (it is in place before the box gets its listener). */
	SearchKeyListener(Fragment results) {
		this.results = (SearchListFragment) results;
		this.company = null;
		this.lotList = null;
	}

	SearchKeyListener(SearchCompanyActivity activity) {
		this.results = null;
		this.company = activity;
		this.lotList = null;
	}

	SearchKeyListener(LotListActivity activity) {
		this.results = null;
		this.company = null;
		this.lotList = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// Enter's press and release are both consumed; the search runs only on release.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			// v is the EditText this listener was set on, so the keyword comes from the box that
			// got Enter.
			String keyword = ((android.widget.EditText) v).getText().toString().trim();
			// Exactly one target is set, by the constructor chosen.
			if (results != null) {
				results.setKeyword(keyword);
			} else if (company != null) {
				company.keyword = keyword;
				company.search(false);
			} else if (lotList != null) {
				lotList.keyword = keyword;
				// The keyword is kept on the screen, so later tab switches reload with the same
				// search.
				lotList.loadLotList(lotList.currentTab, keyword);
			}
		}
		return true;
	}
}
