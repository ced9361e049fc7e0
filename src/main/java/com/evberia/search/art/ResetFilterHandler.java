/*
 * Rx action that, for any event, calls the fragment's getOrganSelectClick listener when one is
 * set; the event value is ignored.
 */
package com.evberia.search.art;

import rx.functions.Action1;

final class ResetFilterHandler<T> implements Action1<Object> {

    final ArtFilterFragment fragment;

    ResetFilterHandler(ArtFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object event) {
        ApplyActionListener listener = this.fragment.getOrganSelectClick();
        if (listener != null) {
            listener.onAction();
        }
    }
}
