package com.evberia.ac;

import android.view.View;

/**
 * A tap on the filter panel itself: kept by the panel.
 */
final class AuctionLayoutClickListener implements View.OnClickListener {
	/**
	 * Having a click listener at all is what makes the panel consume its own taps.
	 */
	AuctionLayoutClickListener(ScreeningAuctionActivity activity) {
	}

	@Override
	public void onClick(View v) {
		// the tap is the panel's own: it does not reach the dimmed area behind, which closes the screen
	}
}
