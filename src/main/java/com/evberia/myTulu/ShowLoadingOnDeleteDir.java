/*
 * doOnSubscribe action for delete-folder. It shows the loading indicator on subscription, and
 * DeleteDirSuccess calls hideLoading once the delete succeeds.
 */
package com.evberia.myTulu;

import kotlin.jvm.internal.Intrinsics;

final class ShowLoadingOnDeleteDir implements rx.functions.Action0 {

    final MyTuluDirsPresenter presenter;

    ShowLoadingOnDeleteDir(MyTuluDirsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        MyTuluView detailView;
        if ((detailView = this.presenter.getDetailView()) == null) {
            Intrinsics.throwNpe();
        }
        detailView.showLoading();
    }



}
