package com.evberia.view.prlayout;

/**
 * Told by PullRefreshLayout when the user has pulled its content far enough to refresh.
 */
public interface OnRefreshListener {
    /**
     * Runs on the UI thread from touch handling. End the refresh with setRefreshing(false).
     */
    void onRefresh();
}
