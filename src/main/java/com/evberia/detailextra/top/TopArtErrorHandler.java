/*
 * Error callback for the top-art request that passes each failure to handleError on the owning
 * BaseActivity's presenter.
 */
package com.evberia.detailextra.top;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class TopArtErrorHandler<T> implements Action1<Throwable> {

    final TopArtPresenter presenter;

    TopArtErrorHandler(TopArtPresenter topArtPresenter) {
        this.presenter = topArtPresenter;
    }

    public final void onError(Throwable th) {
        // A null throwable is rejected before it reaches handleError.
        Intrinsics.checkParameterIsNotNull(th, "throwable");
        this.presenter.getBaseActivity().getPresenter().handleError(th);
    }

    @Override
    public void call(Throwable th) {
        onError(th);
    }
}
