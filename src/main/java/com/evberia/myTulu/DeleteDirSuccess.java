/*
 * Success action for delete-folder. It hides the loading indicator, then passes the folder id, its
 * list position and the server response to the view's showMoveResult.
 */
package com.evberia.myTulu;

import com.evberia.model.BaseModelImpl;

import kotlin.jvm.internal.Intrinsics;

final class DeleteDirSuccess<T> implements rx.functions.Action1 {

    public final void onSuccess(BaseModelImpl response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        MyTuluView detailView;
        if ((detailView = this.presenter.getDetailView()) == null) {
            Intrinsics.throwNpe();
        }


        detailView.hideLoading();
        // dirId and position were captured by deleteDir when the request was built, which lets the
        // view match the result to the right row.
        this.presenter.getDetailView().showMoveResult(this.dirId, this.position, response);
    }

    @Override
    public void call(Object o) {
        onSuccess((BaseModelImpl) o);
    }

    DeleteDirSuccess(MyTuluDirsPresenter presenter, String dirId, int
            position) {
        this.presenter = presenter;
        this.dirId = dirId;
        this.position = position;
    }

    final MyTuluDirsPresenter presenter;
    final String dirId;
    final int position;


}
