/*
 * Generic action that finishes the search activity on any emitted value. It is used for the cancel
 * button's click stream.
 */
package com.evberia.special.search;

import rx.functions.Action1;

class FinishActivityAction<T> implements Action1<T> {
    final SpecialDetailSearchActivity activity;

    FinishActivityAction(SpecialDetailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(T t) {
        activity.finish();
    }
}
