package com.evberia.ac;

import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import java.util.Arrays;

/**
 * The result lots' tabs: what the prices bound (0 the sale price, 1 the estimate; 2 the lots on
 * request, 3 those without reserve, with no price boxes).
 */
final class SortTabCheckedListener implements OnTabCheckedListener {
	private final ScreeningLotActivity activity;

	SortTabCheckedListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView view, int checkedId, String tag) {
		// The tag's index in sortKeys is the bound kind; only 0 and 1 have price boxes, so the
		// rest hide them.
		activity.tag = Arrays.asList(ScreeningLotActivity.sortKeys).indexOf(tag);
		FilterTabCheckedListener.showPrices(activity, activity.tag <= 1);
	}
}
