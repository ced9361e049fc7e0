package com.evberia.view;

import android.view.View;

/**
 * Run a second after showHeader found the last refresh too recent: hides the refresh head.
 */
final class HeadCollapseTask implements Runnable {
	private final Pull2RefreshListView list;

	HeadCollapseTask(Pull2RefreshListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.headProgress.setVisibility(View.INVISIBLE);
		list.headView.setPadding(0, -1 * list.headHeight, 0, 0);
		list.headVisible = false;
	}
}
