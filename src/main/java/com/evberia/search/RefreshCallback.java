/*
 * Runs when a refresh click reaches the subscriber and moves the fragment on to its next group of
 * hot keywords.
 */
package com.evberia.search;

import rx.functions.Action1;

final class RefreshCallback<T> implements Action1<Object> {
    final SearchBaseFragment fragment;

    RefreshCallback(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        this.fragment.showNextHotKeyword();
    }
}
