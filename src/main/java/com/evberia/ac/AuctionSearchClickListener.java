package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The auction screen's search button: opens the auction search.
 */
final class AuctionSearchClickListener implements View.OnClickListener {
	private final AuctionActivity activity;

	AuctionSearchClickListener(AuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This is a plain start, not for result, so nothing from the search comes back here.
		activity.startActivity(new Intent(activity, SearchAuctionActivity.class));
	}
}
