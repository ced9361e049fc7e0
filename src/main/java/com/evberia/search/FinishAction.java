/*
 * Finishes the search activity whenever its observable emits; the emitted value is ignored.
 */
package com.evberia.search;

import rx.functions.Action1;

final class FinishAction<T> implements Action1<Object> {
    final SearchActivity activity;

    FinishAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        this.activity.finish();
    }
}
