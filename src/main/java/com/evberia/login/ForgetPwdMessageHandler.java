/*
 * Success callback for ForgetPwdPresenter.sendCode: hides the loading view shown by
 * ForgetPwdStartAction, then passes the MessageInfo reply to the view's showMessage.
 */
package com.evberia.login;

import com.evberia.model.entity.MessageInfo;

import org.jetbrains.annotations.NotNull;

final class ForgetPwdMessageHandler<T> implements rx.functions.Action1 {

    final ForgetPwdPresenter presenter;

    ForgetPwdMessageHandler(ForgetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onSuccess(@NotNull MessageInfo response) {
        presenter.getDetailView().hideLoading();
        presenter.getDetailView().showMessage(response);
    }

    @Override
    public void call(Object value) {
        onSuccess((MessageInfo) value);
    }
}
