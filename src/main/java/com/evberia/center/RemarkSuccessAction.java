package com.evberia.center;

import com.evberia.model.BaseModel;

/**
 * The response body is only null-checked; success hides loading, then tells the view the remark
 * was saved.
 */
final class RemarkSuccessAction<T> implements rx.b.b_2 {
    final AccountPresenter presenter;

    RemarkSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onRemarkSuccess(BaseModel response) {
        a.c.b.d.b(response, "response");
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onRemarkSaved();
    }

    @Override
    public void call(Object baseModel) {
        onRemarkSuccess((BaseModel) baseModel);
    }
}
