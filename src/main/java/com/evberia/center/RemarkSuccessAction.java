/*
 * Success callback for the remark request. It hides loading and then notifies the view through
 * onRemarkSaved.
 */
package com.evberia.center;

import com.evberia.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

final class RemarkSuccessAction<T> implements rx.functions.Action1 {
    final AccountPresenter presenter;

    RemarkSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onRemarkSuccess(BaseModel response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onRemarkSaved();
    }

    @Override
    public void call(Object baseModel) {
        // Only the non-null check looks at the response; its content is not read.
        onRemarkSuccess((BaseModel) baseModel);
    }
}
