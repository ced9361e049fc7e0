package com.evberia.center;

/**
 * Shows the fragment's loading indicator when its request is subscribed.
 */
final class FragmentRefreshAction implements rx.functions.Action0 {
    final CenterFragment fragment;

    FragmentRefreshAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        this.fragment.showLoading();
    }
}
