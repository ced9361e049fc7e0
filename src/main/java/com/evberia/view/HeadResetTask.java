package com.evberia.view;

import android.view.View;

/**
 * Run a second after a refresh finished: hides the refresh head that showed the result.
 */
final class HeadResetTask implements Runnable {
	private final Pull2RefreshListView list;

	HeadResetTask(Pull2RefreshListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.headProgress.setVisibility(View.INVISIBLE);
		list.headView.setPadding(0, -1 * list.headHeight, 0, 0);
		list.headVisible = false;
	}
}
