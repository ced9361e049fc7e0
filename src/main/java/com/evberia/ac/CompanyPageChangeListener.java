package com.evberia.ac;

import android.support.v4.view.ViewPager;

/**
 * The brand pager's page changes: the dot of the page shown is the one selected.
 */
final class CompanyPageChangeListener implements ViewPager.OnPageChangeListener {
	private final CompanyActivity activity;

	CompanyPageChangeListener(CompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// currentPage must still name the previous page here, so it is updated last; the adapter
		// selects dot 0 first.
		activity.dotViews.get(activity.currentPage).setSelected(false);
		// dotViews holds one dot per page in page order, so the position indexes it directly.
		activity.dotViews.get(position).setSelected(true);
		activity.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
