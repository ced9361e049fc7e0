package com.evberia.ac;

import com.evberia.view.SelectTabView2;
import com.evberia.view.TabGroupCheckListener;

/**
 * The lot list's tabs (preview, results): a newly checked tab shows its lots for the keyword.
 */
final class TabCheckListener implements TabGroupCheckListener {
	private final LotListActivity activity;

	TabCheckListener(LotListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView2 view, int checkedId, String tag) {
		for (int i = 0; i < LotListActivity.tabTags.length; i++) {
			// Checking the tab already shown reloads nothing; a new one becomes currentTab before
			// its load.
			if (LotListActivity.tabTags[i].equals(tag) && i != activity.currentTab) {
				activity.currentTab = i;
				activity.loadLotList(i, activity.keyword);
			}
		}
	}
}
