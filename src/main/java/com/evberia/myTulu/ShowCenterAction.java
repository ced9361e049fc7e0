/*
 * Rx action that puts the fragment into edit mode on each emission, whatever the emitted value.
 */
package com.evberia.myTulu;

import rx.functions.Action1;

final class ShowCenterAction<T> implements Action1<Object> {
    final MainMyTuluFragment fragment;

    ShowCenterAction(MainMyTuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        this.fragment.enterEditMode();
    }
}
