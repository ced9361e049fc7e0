/*
 * Success callback for the top-art request: it ends the loading state on the view, then hands it
 * the response's data list.
 */
package com.evberia.detailextra.top;

import com.evberia.model.entity.TopArtInfo;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class TopArtSuccessHandler<T> implements Action1<TopArtInfo> {
    final TopArtPresenter presenter;

    TopArtSuccessHandler(TopArtPresenter topArtPresenter) {
        this.presenter = topArtPresenter;
    }

    public final void onSuccess(TopArtInfo topArtInfo) {
        Intrinsics.checkParameterIsNotNull(topArtInfo, "response");
        this.presenter.getView().cancelLoading();
        // TopArtActivity.showArtItems skips a null list, leaving its old items on screen.
        this.presenter.getView().showArtItems(topArtInfo.getDataList());
    }

    @Override
    public void call(TopArtInfo topArtInfo) {
        onSuccess(topArtInfo);
    }
}
