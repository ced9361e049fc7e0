package com.evberia.center;

import rx.functions.Action1;

/**
 * Despite its name, this shows the clear-cache dialog.
 */
final class RefreshAction<T> implements Action1<Object> {

     RefreshAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        fragment.showClearCacheDialog();
    }

    final CenterFragment fragment;
}
