/*
 * Success callback for the voice code request. It hides loading, then calls onSoundCodeSent
 * without passing on the response.
 */
package com.evberia.center;

import com.evberia.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

final class SendSoundCodeSuccessAction<T> implements rx.functions.Action1 {
    final AccountPresenter presenter;

    SendSoundCodeSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onSoundCodeSuccess(BaseModel response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onSoundCodeSent();
    }

    @Override
    public void call(Object baseModel) {
        // Only the non-null check looks at the response; its content is not read.
        onSoundCodeSuccess((BaseModel) baseModel);
    }
}
