/*
 * Declares a callback with one no-argument action, invoked by the cancel handler.
 */
package com.evberia.search.art;

import rx.functions.Action1;

/**
 * Rx action that, for any event, calls the fragment's getClassSelectClick listener when one is
 * set; the event value itself is ignored.
 */
final class CancelFilterHandler<T> implements Action1<Object> {
    final ArtFilterFragment fragment;

    CancelFilterHandler(ArtFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object event) {
        CancelActionListener listener = this.fragment.getClassSelectClick();
        if (listener != null) {
            listener.onAction();
        }
    }
}
