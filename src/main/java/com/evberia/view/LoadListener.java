package com.evberia.view;

/**
 * Told by Pull2RefreshListView that the list reached its end and wants the next page.
 */
public interface LoadListener {
	/**
	 * A footer tap calls this only when no load is marked as working.
	 */
	void onLoadMore();
}
