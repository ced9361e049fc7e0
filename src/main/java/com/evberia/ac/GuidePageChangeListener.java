/*
 * Follows the guide pager: the page shown becomes GuideActivity's currentPage, and only its dot in
 * dotLayout is selected.
 */
package com.evberia.ac;

import android.support.v4.view.ViewPager;

/**
 * The guide's pager: keeps the current page and marks its dot.
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	private final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		// Every dot is reset rather than only the previous one, so the marks stay right even after
		// a jump of several pages.
		for (int i = 0; i < activity.dotLayout.getChildCount(); i++) {
			activity.dotLayout.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
