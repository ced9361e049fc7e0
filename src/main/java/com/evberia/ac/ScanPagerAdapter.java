package com.evberia.ac;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The scan history's pages: the screen's fragments, in their order.
 */
final class ScanPagerAdapter extends FragmentPagerAdapter {
	private final ScanHistoryActivity activity;

	ScanPagerAdapter(ScanHistoryActivity activity, FragmentManager manager) {
		super(manager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
