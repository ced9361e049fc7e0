package com.evberia.ac;

/**
 * Runs once the art detail pager is laid out: keeps how the home button's height compares with
 * the title bar's (ratio).
 */
final class ArtDetailHomeTask implements Runnable {
	private final ArtDetailActivity activity;

	ArtDetailHomeTask(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The cast comes before the division, so 48 / 96 gives 0.5, not 0. A zero title bar height
		// gives Infinity or NaN, not an exception.
		activity.ratio = (float) activity.homeButton.getHeight() / activity.titleBar.getHeight();
	}
}
