package com.evberia.ac;

import com.evberia.fragment.AuctionListFragment;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import java.util.Arrays;

/**
 * The auction search's tabs: the sessions found are those of the checked tab (0 preview, 1 result).
 */
final class KeywordTabListener implements OnTabCheckedListener {
	private final SearchAuctionActivity activity;

	KeywordTabListener(SearchAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView view, int checkedId, String tag) {
		// The tag's index in TAB_TAGS is the tab (0 preview, 1 result); an unknown tag gives -1.
		activity.currentTab = Arrays.asList(SearchAuctionActivity.TAB_TAGS).indexOf(tag);
		// A tab can be checked before the fragment exists; currentTab keeps the choice meanwhile.
		if (activity.currentFragment != null) {
			((AuctionListFragment) activity.currentFragment).setCurrentItem(activity.currentTab);
		}
	}
}
