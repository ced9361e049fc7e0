package com.evberia.ac;

import com.evberia.view.LoadListener;

/**
 * The end of the price reminders reached: loads their next page.
 */
final class RemindLoadListener implements LoadListener {
	private final ArtPriceRemindActivity activity;

	RemindLoadListener(ArtPriceRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last loaded one; activity.page is not advanced here.
		activity.onLoadMore(activity.page + 1);
	}
}
