/*
 * Delivers the detail list from the presenter's cache pipeline to the presenter's view.
 */
package com.evberia.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.model.entity.ArtDetailInfo;

import java.util.ArrayList;

final class DetailListCallback<T> implements rx.functions.Action1 {
    final ArtDetailPresenter presenter;

    DetailListCallback(ArtDetailPresenter artDetailPresenter) {
        this.presenter = artDetailPresenter;
    }

    public final void showDetails(ArrayList<ArtDetailInfo> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "dataList");
        this.presenter.getDetailView().showArtDetails(arrayList);
    }

    @Override
    public void call(Object o) {
        // A null emission fails the parameter check in showDetails before reaching the view.
        showDetails((ArrayList) o);
    }
}
