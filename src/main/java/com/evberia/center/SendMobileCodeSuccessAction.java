/*
 * Success callback for the SMS code request. It hides loading, then passes the returned
 * MessageInfo to showMobileCodeSent.
 */
package com.evberia.center;

import com.evberia.model.entity.MessageInfo;
import kotlin.jvm.internal.Intrinsics;

final class SendMobileCodeSuccessAction<T> implements rx.functions.Action1 {
    final AccountPresenter presenter;

    SendMobileCodeSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onMobileCodeSent(MessageInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().showMobileCodeSent(response);
    }

    @Override
    public void call(Object messageInfo) {
        // The cast assumes the stream emits MessageInfo; any other type fails here with
        // ClassCastException.
        onMobileCodeSent((MessageInfo) messageInfo);
    }
}
