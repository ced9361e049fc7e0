package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The auction screen's filter button: opens the filter for the tab shown (0 preview, 1 result),
 * whose choice comes back to onActivityResult under that tab's index.
 */
final class AuctionFilterClickListener implements View.OnClickListener {
	private final AuctionActivity activity;

	AuctionFilterClickListener(AuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tab index doubles as the request code, so 0 and 1 must not clash with other request
		// codes this activity uses.
		int tab = activity.viewPager.getCurrentItem();
		Intent intent = new Intent(activity, ScreeningAuctionActivity.class);
		intent.putExtra("currentItem", tab);
		activity.startActivityForResult(intent, tab);
	}
}
