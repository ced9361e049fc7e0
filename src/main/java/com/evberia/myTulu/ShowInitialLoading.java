/*
 * doOnSubscribe action for a folders page request. It shows the loading view only when the load
 * type is INIT, so other load types start without it.
 */
package com.evberia.myTulu;

import com.evberia.utils.LoadState;

import kotlin.jvm.internal.Intrinsics;

final class ShowInitialLoading implements rx.functions.Action0 {


    @Override
    public final void call() {
        // areEqual is null-safe, so a null loadType just skips the indicator.
        if (Intrinsics.areEqual(this.loadType, LoadState.INIT)) {
            MyTuluView detailView;
            if ((detailView = this.presenter.getDetailView()) == null) {
                Intrinsics.throwNpe();
            }
            detailView.showLoading();
        }
    }

    ShowInitialLoading(MyTuluDirsPresenter presenter, LoadState
            loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
    }

    final MyTuluDirsPresenter presenter;
    final LoadState loadType;


}
