/*
 * Success action for a folders page. It hides the loading indicator and passes the response, with
 * the load type captured when the request was built, to handleDirsResponse.
 */
package com.evberia.myTulu;

import com.evberia.model.entity.MyTuluDirsInfo;
import com.evberia.utils.LoadState;

import kotlin.jvm.internal.Intrinsics;

final class LoadDirsSuccess<T> implements rx.functions.Action1 {


    public final void onSuccess(MyTuluDirsInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        MyTuluView detailView;
        if ((detailView = this.presenter.getDetailView()) == null) {
            Intrinsics.throwNpe();
        }
        detailView.hideLoading();
        // There, loadType decides whether folders are redrawn: LOAD_MORE pages skip showFolders.
        this.presenter.handleDirsResponse(response, this.loadType);
    }

    @Override
    public void call(Object o) {
        onSuccess((MyTuluDirsInfo) o);
    }

    LoadDirsSuccess(MyTuluDirsPresenter presenter, LoadState
            loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
    }

    final MyTuluDirsPresenter presenter;
    final LoadState loadType;


}
