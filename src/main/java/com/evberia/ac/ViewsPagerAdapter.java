package com.evberia.ac;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over a screen's list of page views (the guide's pages, the recommended lots' banner).
 */
abstract class ViewsPagerAdapter extends PagerAdapter {
	private final List<View> pages;

	ViewsPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so each key matches only its own view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages stay in the list after removal, so a page scrolled back in is added again.
		container.removeView((View) object);
	}
}
