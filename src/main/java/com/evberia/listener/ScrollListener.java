package com.evberia.listener;

import android.widget.AbsListView;

/**
 * Handed on the scroll events of the older list views.
 */
public interface ScrollListener {
	/**
	 * Arguments as AbsListView.OnScrollListener passes them.
	 */
	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

	void onScrollStateChanged(AbsListView view, int scrollState);
}
