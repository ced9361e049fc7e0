/*
 * Subscribe-time hook for a detail request that shows the loading indicator only for the initial
 * load; for other load states it does nothing.
 */
package com.evberia.special;

import com.evberia.utils.LoadState;

import kotlin.jvm.internal.Intrinsics;

final class DetailInitAction implements rx.functions.Action0 {
    final SpecialDetailPresenter presenter;
    final LoadState state;

    DetailInitAction(SpecialDetailPresenter presenter, LoadState state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public final void call() {
        if (Intrinsics.areEqual(this.state, LoadState.INIT)) {
            this.presenter.getDetailView().showLoading();
        }

    }
}
