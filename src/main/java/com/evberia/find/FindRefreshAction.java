package com.evberia.find;

/**
 * Shows the fragment's loading state when invoked.
 */
final class FindRefreshAction implements rx.functions.Action0 {
    public final void call() {
        this.fragment.showLoading();
    }

    FindRefreshAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }

    final MainFindFragment fragment;
}
