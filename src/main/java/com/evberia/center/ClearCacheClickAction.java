/*
 * Rx click action that ignores the emitted value and passes control to the fragment, which builds
 * and shows the dialog.
 */
package com.evberia.center;

import rx.functions.Action1;

/**
 * Shows the clear-cache dialog.
 */
final class ClearCacheClickAction<T> implements Action1<Object> {

     ClearCacheClickAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        fragment.showClearCacheDialog();
    }

    final CenterFragment fragment;
}
