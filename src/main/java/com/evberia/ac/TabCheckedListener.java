package com.evberia.ac;

import android.widget.RadioGroup;

import app.Welbevel.R;

import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;

/**
 * The main screen's tab row: shows the checked tab's screen, started in the group under the tab's
 * id the first time. The auction screen's tabs: shows the checked tab's page (preview or result).
 */
final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener, OnTabCheckedListener {
	/**
	 * Only one of the two fields is set, by the constructor used; each callback serves its own
	 * screen.
	 */
	private MainLayoutActivity mainLayout;
	private AuctionActivity auction;

	TabCheckedListener(MainLayoutActivity activity) {
		this.mainLayout = activity;
	}

	TabCheckedListener(AuctionActivity activity) {
		this.auction = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_homepage) {
			// The index and id give the tab's place and its name in the group; "homepage" is the
			// id MessageHandler looks up.
			mainLayout.addTab(0, "homepage", HomepageActivity.class);
		} else if (checkedId == R.id.rb_auction) {
			mainLayout.addTab(1, "auction", AuctionActivity.class);
		} else if (checkedId == R.id.rb_lot) {
			mainLayout.addTab(2, "lot", LotActivity.class);
		} else if (checkedId == R.id.rb_company) {
			mainLayout.addTab(3, "company", CompanyActivity.class);
		}
	}

	@Override
	public void onTabChecked(SelectTabView view, int checkedId, String tag) {
		for (int i = 0; i < AuctionActivity.tabTags.length; i++) {
			// The tag at position i in tabTags shows page i, so tabTags must follow the pager's
			// page order.
			if (AuctionActivity.tabTags[i].equals(tag)) {
				auction.viewPager.setCurrentItem(i);
			}
		}
	}
}
