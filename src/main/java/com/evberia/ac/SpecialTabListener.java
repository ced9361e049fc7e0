package com.evberia.ac;

import com.evberia.fragment.SearchSpecialFragment;
import com.evberia.view.TabGroupCheckListener;
import com.evberia.view.SelectTabView2;
import java.util.Arrays;

/**
 * The special search's tabs: the specials found are those of the checked tab (0 preview, 1 result).
 */
final class SpecialTabListener implements TabGroupCheckListener {
	private final SearchSpecialActivity activity;

	SpecialTabListener(SearchSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView2 view, int checkedId, String tag) {
		// Position in tabTags is the item: 0 preview, 1 result. The fragment may not exist yet;
		// then only currentItem is stored.
		activity.currentItem = Arrays.asList(SearchSpecialActivity.tabTags).indexOf(tag);
		if (activity.currentFragment != null) {
			((SearchSpecialFragment) activity.currentFragment).setCurrentItem(activity.currentItem);
		}
	}
}
