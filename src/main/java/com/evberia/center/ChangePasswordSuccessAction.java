/*
 * Success callback for the PIN-setting request. It hides loading and then tells the view through
 * onPinChanged.
 */
package com.evberia.center;

import com.evberia.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

final class ChangePasswordSuccessAction<T> implements rx.functions.Action1 {
    final AccountPresenter presenter;

    ChangePasswordSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onPinSuccess(BaseModel response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onPinChanged();
    }

    @Override
    public void call(Object baseModel) {
        // Only the non-null check looks at the response; its content is not read here.
        onPinSuccess((BaseModel) baseModel);
    }
}
