/*
 * Serves the subscription fragments to a ViewPager: a position indexes straight into the given
 * list, and the page count is the list's size.
 */
package com.evberia.ac;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evberia.fragment.SubscribeFragment;

import java.util.List;

/**
 * The subscription pages (arts, specials, auction houses) in the screen's order.
 */
final class SubscribePagerAdapter extends FragmentPagerAdapter {
	private final List<SubscribeFragment> fragments;

	/**
	 * The activity argument is not kept; only the fragment list is stored.
	 */
	SubscribePagerAdapter(SubscribeActivity activity, FragmentManager manager, List<SubscribeFragment> fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
