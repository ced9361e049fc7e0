/*
 * Rx Action0 hook that takes no value and shows the fragment's loading indicator each time the
 * stream invokes it.
 */
package com.evberia.center;

import rx.functions.Action0;

final class OnRefreshCallback implements Action0 {

     OnRefreshCallback(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.showLoading();
    }

    final CenterFragment fragment;
}
