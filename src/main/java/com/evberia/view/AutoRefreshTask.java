package com.evberia.view;

/**
 * 自动刷新: opens the list's refresh head once the refresh interval has passed, and then refreshes;
 * until then it looks again every second. Removed when the list loses its window or takes focus.
 */
final class AutoRefreshTask implements Runnable {
	private final Pull2RefreshListView list;

	AutoRefreshTask(Pull2RefreshListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		// showHeader sets headVisible when the head opens; if it stays closed, HideHeadTask is
		// expected to follow.
		list.showHeader();
		if (list.headVisible) {
			list.triggerRefresh();
		} else {
			// Posts itself again, so it repeats every second until it refreshes or is removed.
			list.postDelayed(this, 1000);
		}
	}
}
