/*
 * Subscribe-time hook for DetailPresenter.loadNewData that shows the loading state on the
 * presenter's CheckNewDataCallback. A null view throws a NullPointerException instead.
 */
package com.evberia.center;

import kotlin.jvm.internal.Intrinsics;

final class CheckNewDataStartAction implements rx.functions.Action0 {
    final DetailPresenter presenter;

    @Override
    public final void call() {
        CheckNewDataCallback detailView = this.presenter.getDetailView();
        if (detailView == null) {
            Intrinsics.throwNpe();
        }

        detailView.showLoading();
    }

    CheckNewDataStartAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
