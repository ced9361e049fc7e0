/*
 * Error callback for one detail request: it hides loading for an initial load, reports the failure
 * through the base activity's presenter, and closes the pager's pending load.
 */
package com.evberia.special;

import com.evberia.utils.LoadState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class DetailErrorAction<T> implements rx.functions.Action1 {
    final SpecialDetailPresenter presenter;
    final LoadState state;

    DetailErrorAction(SpecialDetailPresenter presenter, LoadState state) {
        this.presenter = presenter;
        this.state = state;
    }

    public final void onLoadError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        if (Intrinsics.areEqual(this.state, LoadState.INIT)) {
            this.presenter.getDetailView().hideLoading();
        }

        this.presenter.getBaseActivity().getPresenter().handleError(throwable);
        // A null list with hasMore false ends this load state with nothing added.
        this.presenter.getPager().completeLoadWithTag((List)null, false, this.state);
        // Load-more failures skip the refresh, so the list already shown stays as it is.
        if (!Intrinsics.areEqual(this.state, LoadState.LOAD_MORE)) {
            this.presenter.getDetailView().refresh();
        }

    }

    @Override
    public void call(Object throwable) {
        onLoadError((Throwable) throwable);
    }
}
