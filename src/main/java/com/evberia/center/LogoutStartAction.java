/*
 * Subscribe-time hook for DetailPresenter.logout that shows the loading state on the presenter's
 * CheckNewDataCallback. A null view throws a NullPointerException instead.
 */
package com.evberia.center;

import kotlin.jvm.internal.Intrinsics;

final class LogoutStartAction implements rx.functions.Action0 {
    final DetailPresenter presenter;

    @Override
    public final void call() {
        CheckNewDataCallback detailView = this.presenter.getDetailView();
        if (detailView == null) {
            Intrinsics.throwNpe();
        }

        detailView.showLoading();
    }

    LogoutStartAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
