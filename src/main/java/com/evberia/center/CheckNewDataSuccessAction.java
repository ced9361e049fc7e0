/*
 * Success callback for DetailPresenter.loadNewData. It casts each emitted item to CheckNewDataInfo
 * and passes it to the presenter's view.
 */
package com.evberia.center;

import com.evberia.model.entity.CheckNewDataInfo;
import kotlin.jvm.internal.Intrinsics;

final class CheckNewDataSuccessAction<T> implements rx.functions.Action1 {
    final DetailPresenter presenter;

    public final void onNewDataLoaded(CheckNewDataInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        CheckNewDataCallback detailView = this.presenter.getDetailView();
        if (detailView == null) {
            Intrinsics.throwNpe();
        }

        // Loading is hidden before the result is delivered, so onNewDataChecked runs with the
        // indicator already dismissed; a null view throws before either call.
        detailView.hideLoading();
        this.presenter.getDetailView().onNewDataChecked(response);
    }

    @Override
    public void call(Object value) {
        onNewDataLoaded((CheckNewDataInfo) value);
    }

    CheckNewDataSuccessAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
