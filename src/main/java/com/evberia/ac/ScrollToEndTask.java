package com.evberia.ac;

import android.view.View;

/**
 * Scrolls the recommended lots' tab strip to its end (the last tab was chosen).
 */
final class ScrollToEndTask implements Runnable {
	private final LotRecommendActivity activity;

	ScrollToEndTask(LotRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// FOCUS_RIGHT scrolls to the strip's right end, bringing the last tab into view.
		activity.tabScrollView.fullScroll(View.FOCUS_RIGHT);
	}
}
