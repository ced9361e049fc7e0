package com.evberia.ac;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The art detail pager's pages (one detail page for each cached list row); a page turned to is
 * handed back as the selected position and its art code is sent to the server.
 */
final class ArtDetailPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
	private final ArtDetailActivity activity;

	ArtDetailPagerAdapter(ArtDetailActivity activity, FragmentManager manager) {
		super(manager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.pageItems.get(position);
	}

	@Override
	public int getCount() {
		return activity.pageItems.size();
	}

	@Override
	public void onPageSelected(int position) {
		// The extra is overwritten on each turn, so the result holds only the last page selected.
		activity.resultIntent.putExtra("selectPosition", position);
		// This relies on artList having the same order and size as pageItems, with one page per
		// art.
		activity.sendArtCode(activity.artList.get(position).getArtCode());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
