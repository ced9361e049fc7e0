/*
 * Rx action that takes the fragment out of edit mode on each emission, whatever the emitted value.
 */
package com.evberia.myTulu;

import rx.functions.Action1;

final class ReloadAction<T> implements Action1<Object> {
    final MainMyTuluFragment fragment;

    ReloadAction(MainMyTuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        this.fragment.exitEditMode();
    }
}
