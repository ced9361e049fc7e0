/*
 * Success callback for the phone-binding request. It hides loading, then passes the returned
 * LoginInfo to showBindResult.
 */
package com.evberia.center;

import com.evberia.model.entity.LoginInfo;
import kotlin.jvm.internal.Intrinsics;

final class BindMobileSuccessAction<T> implements rx.functions.Action1 {
    final AccountPresenter presenter;

    BindMobileSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onBindSuccess(LoginInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().showBindResult(response);
    }

    @Override
    public void call(Object loginInfo) {
        // The cast assumes the stream emits LoginInfo; any other type fails here with
        // ClassCastException.
        onBindSuccess((LoginInfo) loginInfo);
    }
}
