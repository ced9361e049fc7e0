package com.evberia.view;

import android.view.View;

/**
 * The "load more" footer: a tap asks for the next page, unless one is already loading.
 */
final class LoadMoreClickListener implements View.OnClickListener {
	/** Pull2RefreshListView's LOAD_WORKING footer state. */
	private static final int LOAD_WORKING = 1;
	/**
	 * This value must match Pull2RefreshListView's own constant, or the guard against double loads
	 * fails.
	 */
	private final Pull2RefreshListView list;

	LoadMoreClickListener(Pull2RefreshListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		if (list.canLoadMore && list.footerState != LOAD_WORKING) {
			// Marked as working before the load starts, so a second tap during the load is
			// ignored.
			list.footerState = LOAD_WORKING;
			list.startLoadMore();
		}
	}
}
