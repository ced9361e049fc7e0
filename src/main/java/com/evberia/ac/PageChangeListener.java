/*
 * Keeps the recommended lots' banner in step with the pager: each selected page records its index
 * on the activity, titles the banner with that picture's name and lights its dot.
 */
package com.evberia.ac;

import android.support.v4.view.ViewPager;

import app.Welbevel.R;

/**
 * The recommended lots' banner turned: its title and lit dot follow the picture shown.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final LotRecommendActivity activity;

	PageChangeListener(LotRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		activity.bannerTitle.setText(activity.picList.get(position).getName());
		for (int i = 0; i < activity.dotViews.size(); i++) {
			// Only the dot at the page's index turns white and every other one gray, so exactly
			// one dot stays lit.
			activity.dotViews.get(i).setBackgroundResource(i == position ? R.color.white : R.color.gray_99);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
