/*
 * Success callback for DetailPresenter.logout. It casts each item to BaseModel, hides loading and
 * notifies the view.
 */
package com.evberia.center;

import com.evberia.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

final class LogoutSuccessAction<T> implements rx.functions.Action1 {
    final DetailPresenter presenter;

    public final void onLogoutSuccess(BaseModel response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        CheckNewDataCallback detailView = this.presenter.getDetailView();
        if (detailView == null) {
            Intrinsics.throwNpe();
        }

        // The response is only null-checked and never read; the view is told through
        // onCheckNewDataFailed after the indicator is hidden.
        detailView.hideLoading();
        this.presenter.getDetailView().onCheckNewDataFailed();
    }

    @Override
    public void call(Object value) {
        onLogoutSuccess((BaseModel) value);
    }

    LogoutSuccessAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
