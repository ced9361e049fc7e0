/*
 * Rx action that opens the fragment's new-folder dialog on each emission, whatever the emitted
 * value.
 */
package com.evberia.myTulu;

import rx.functions.Action1;

final class RefreshListAction<T> implements Action1<Object> {
    final MainMyTuluFragment fragment;

    RefreshListAction(MainMyTuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        this.fragment.showNewFolderDialog();
    }
}
