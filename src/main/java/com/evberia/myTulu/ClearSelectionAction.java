/*
 * Rx action that resets the fragment's dirs presenter on each emission and ignores the emitted
 * value.
 */
package com.evberia.myTulu;

import rx.functions.Action1;

final class ClearSelectionAction<T> implements Action1<Object> {
    final MainMyTuluFragment fragment;

    ClearSelectionAction(MainMyTuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        MyTuluDirsPresenter presenter = this.fragment.getDirsPresenter();

        presenter.reset();
    }
}
