/*
 * Takes a MessageInfo reply for a BindPresenter: hides the loading view first, then gives the
 * reply to the view's onMessageResult.
 */
package com.evberia.login;

import com.evberia.model.entity.MessageInfo;

import org.jetbrains.annotations.NotNull;

final class LoginMessageHandler<T> implements rx.functions.Action1 {

    final BindPresenter presenter;
    LoginMessageHandler(BindPresenter presenter) {
        this.presenter = presenter;

    }

    public final void onSuccess(@NotNull MessageInfo response) {
        presenter.getDetailView().hideLoading();
        presenter.getDetailView().onMessageResult(response);


    }

    @Override
    public void call(Object value) {
        onSuccess((MessageInfo) value);
    }
}
