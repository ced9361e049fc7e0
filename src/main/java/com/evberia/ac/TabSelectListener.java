package com.evberia.ac;

import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;

/**
 * The scan history's tabs: a checked tab (id 1000 + its index) shows its page.
 */
final class TabSelectListener implements OnTabCheckedListener {
	private final ScanHistoryActivity activity;

	TabSelectListener(ScanHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView view, int checkedId, String tag) {
		// Tab ids start at 1000, so the tab with id 1000 shows page 0 and id 1002 shows page 2.
		activity.viewPager.setCurrentItem(checkedId - 1000);
	}
}
