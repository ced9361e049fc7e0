package com.evberia.ac;

import android.support.v4.app.FragmentManager;

import com.evberia.a.AuctionPagerAdapter;

/**
 * The scan history's pages: the screen's fragments, in their order.
 */
final class ScanPagerAdapter extends AuctionPagerAdapter {

	ScanPagerAdapter(ScanHistoryActivity activity, FragmentManager manager) {
		// Pages follow the order of activity.fragments, which must be filled before this adapter
		// is made.
		super(manager, activity.fragments);
	}
}
