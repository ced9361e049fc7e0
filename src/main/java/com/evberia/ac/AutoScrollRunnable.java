package com.evberia.ac;

/**
 * Turns the recommended lots' banner to its next picture (after the last, the first) and comes
 * back 3 s later, while the screen is open.
 */
final class AutoScrollRunnable implements Runnable {
	private final LotRecommendActivity activity;

	AutoScrollRunnable(LotRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Returning without reposting ends the loop once the screen is finishing.
		if (activity.isFinishing()) {
			return;
		}
		// With 4 pictures, page 3 goes to (3 + 1) % 4 = 0. picList must not be empty.
		activity.currentPage = (activity.viewPager.getCurrentItem() + 1) % activity.picList.size();
		activity.viewPager.setCurrentItem(activity.currentPage);
		activity.handler.postDelayed(this, 3000L);
	}
}
