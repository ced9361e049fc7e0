/*
 * Hands FragmentPagerAdapter the caller's AuctionTab fragments. Page i is tabs.get(i) and the
 * count is the list's size, so the list must be non-null and keep its order.
 */
package com.evberia.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evberia.e.AuctionTab;

import java.util.List;

/**
 * Pages of the given tabs, in their order.
 */
public class AuctionPagerAdapter extends FragmentPagerAdapter {
	private final List<? extends AuctionTab> tabs;

	public AuctionPagerAdapter(FragmentManager manager, List<? extends AuctionTab> tabs) {
		super(manager);
		this.tabs = tabs;
	}

	@Override
	public Fragment getItem(int position) {
		return tabs.get(position);
	}

	@Override
	public int getCount() {
		return tabs.size();
	}
}
