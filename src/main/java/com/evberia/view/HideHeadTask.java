package com.evberia.view;

import android.view.View;

/**
 * 头部隐藏: pushes the list's refresh head back above the top (also run a second after a pull or
 * a refresh ends, or after showHeader leaves the head closed).
 */
final class HideHeadTask implements Runnable {
	private final Pull2RefreshListView list;

	HideHeadTask(Pull2RefreshListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.headProgress.setVisibility(View.INVISIBLE);
		// A top padding of minus the head's height pushes the head out of sight above the list.
		list.headView.setPadding(0, -1 * list.headHeight, 0, 0);
		list.headVisible = false;
	}
}
