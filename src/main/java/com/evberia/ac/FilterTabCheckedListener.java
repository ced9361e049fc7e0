package com.evberia.ac;

import android.view.View;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import java.util.Arrays;

/**
 * The preview lots' tabs: which lots the prices bound (0 by their estimate, 1 those on request, 2
 * those without reserve); the price boxes show for the estimate only.
 */
final class FilterTabCheckedListener implements OnTabCheckedListener {
	private final ScreeningLotActivity activity;

	FilterTabCheckedListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView view, int checkedId, String tag) {
		// The tab's index in filterKeys is the type (0, 1 or 2); the key order fixes the numbers,
		// and an unknown tag gives -1.
		activity.evaluationType = Arrays.asList(ScreeningLotActivity.filterKeys).indexOf(tag);
		// Only type 0 shows the price boxes; -1 hides them as well.
		showPrices(activity, activity.evaluationType == 0);
	}

	/** Shows the price boxes, or hides and empties them. */
	static void showPrices(ScreeningLotActivity activity, boolean show) {
		activity.priceLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		// Hidden boxes are emptied so a price typed under the estimate tab is not kept for the
		// other tabs.
		if (!show) {
			activity.select_price1.setText("");
			activity.select_price2.setText("");
		}
	}
}
