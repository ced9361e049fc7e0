/*
 * Success callback for ForgetPwdPresenter.findPassword: hides the loading view shown by
 * ForgetPwdProgressStartAction, then gives the LoginInfo reply to the view's showLoginInfo.
 */
package com.evberia.login;

import com.evberia.model.entity.LoginInfo;

import org.jetbrains.annotations.NotNull;

final class ForgetPwdLoginInfoHandler<T> implements rx.functions.Action1 {

    final ForgetPwdPresenter presenter;

    ForgetPwdLoginInfoHandler(ForgetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onSuccess(@NotNull LoginInfo response) {
        presenter.getDetailView().hideLoading();
        presenter.getDetailView().showLoginInfo(response);

    }

    @Override
    public void call(Object value) {
        onSuccess((LoginInfo) value);
    }
}
