package com.evberia.ac;

/**
 * Runs once the art detail pager's title bar is laid out: a page scrolled further than the bar is
 * high hides it.
 */
final class TitleBarInitTask implements Runnable {
	private final ArtDetailActivity activity;

	TitleBarInitTask(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The height is read here rather than earlier because it is 0 until the bar is laid out.
		activity.scrollThreshold = activity.titleBar.getHeight();
	}
}
