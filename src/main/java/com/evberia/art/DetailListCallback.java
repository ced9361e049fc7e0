package com.evberia.art;

import a.c.b.d;

import com.evberia.model.entity.ArtDetailInfo;

import java.util.ArrayList;

/**
 * Passes the mapped detail list to the view on the main thread.
 */
final class DetailListCallback<T> implements rx.b.b_2 {
    final ArtDetailPresenter presenter;

    DetailListCallback(ArtDetailPresenter artDetailPresenter) {
        this.presenter = artDetailPresenter;
    }

    public final void showDetails(ArrayList<ArtDetailInfo> arrayList) {
        d.b(arrayList, "dataList");
        this.presenter.getDetailView().showArtDetails(arrayList);
    }

    @Override
    public void call(Object o) {
        showDetails((ArrayList) o);
    }
}
