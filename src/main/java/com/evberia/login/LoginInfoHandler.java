/*
 * Takes a LoginInfo reply for a BindPresenter: hides the loading view, then passes the reply to
 * the view's onLoginResult.
 */
package com.evberia.login;

import com.evberia.model.entity.LoginInfo;

import org.jetbrains.annotations.NotNull;

final class LoginInfoHandler<T> implements rx.functions.Action1 {

     final BindPresenter presenter;
     LoginInfoHandler(BindPresenter presenter) {
         this.presenter = presenter;
    }

    public final void onSuccess(@NotNull LoginInfo response) {
        presenter.getDetailView().hideLoading();
        presenter.getDetailView().onLoginResult(response);
    }

    @Override
    public void call(Object value) {
        onSuccess((LoginInfo) value);
    }
}
