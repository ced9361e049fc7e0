package com.evberia.center;

import com.evberia.model.BaseModel;

/**
 * The response body is only checked for null; reaching here counts as a changed password and the
 * view is told.
 */
final class ChangePasswordSuccessAction<T> implements rx.b.b_2 {
    final AccountPresenter presenter;

    ChangePasswordSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onPinSuccess(BaseModel response) {
        a.c.b.d.b(response, "response");
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onPinChanged();
    }

    @Override
    public void call(Object baseModel) {
        onPinSuccess((BaseModel) baseModel);
    }
}
