/*
 * No-argument callback that shows the fragment's loading view each time it is invoked.
 */
package com.evberia.find;

final class FindLoadingAction implements rx.functions.Action0 {
    public final void call() {
        this.fragment.showLoading();
    }

    FindLoadingAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }

    final MainFindFragment fragment;
}
