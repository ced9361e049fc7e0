/*
 * doOnSubscribe action for delete-collection. It shows the view's loading indicator on the main
 * thread, as set by the second subscribeOn in deleteCollection.
 */
package com.evberia.myTulu;

import kotlin.jvm.internal.Intrinsics;

final class ShowLoadingOnDelete implements rx.functions.Action0 {

    final MyTuluDirsPresenter presenter;

    ShowLoadingOnDelete(MyTuluDirsPresenter presenter) {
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
