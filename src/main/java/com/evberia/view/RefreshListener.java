package com.evberia.view;

/**
 * Told by Pull2RefreshListView that the list was pulled down to be reloaded.
 */
public interface RefreshListener {
	/**
	 * Called when the list has been pulled down to reload.
	 */
	void onRefresh();
}
