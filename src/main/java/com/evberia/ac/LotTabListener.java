package com.evberia.ac;

import com.evberia.fragment.LotListFragment;
import com.evberia.view.TabGroupCheckListener;
import com.evberia.view.SelectTabView2;
import java.util.Arrays;

/**
 * The lot search's tabs: the lots found are those of the checked tab (0 preview, 1 result).
 */
final class LotTabListener implements TabGroupCheckListener {
	private final SearchLotActivity activity;

	LotTabListener(SearchLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView2 view, int checkedId, String tag) {
		// The tag's index in tabTags is the tab (0 preview, 1 result); an unknown tag gives -1.
		activity.currentItem = Arrays.asList(SearchLotActivity.tabTags).indexOf(tag);
		// A tab can be checked before the fragment exists; currentItem keeps the choice meanwhile.
		if (activity.currentFragment != null) {
			((LotListFragment) activity.currentFragment).setCurrentItem(activity.currentItem);
		}
	}
}
