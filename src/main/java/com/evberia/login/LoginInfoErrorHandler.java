/*
 * Takes a Throwable for a BindPresenter and hands it to handleError on its base activity's
 * presenter.
 */
package com.evberia.login;

import org.jetbrains.annotations.NotNull;

final class LoginInfoErrorHandler<T> implements rx.functions.Action1 {

     final BindPresenter presenter;
    LoginInfoErrorHandler(BindPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onError(@NotNull Throwable throwable) {
        presenter.getBaseActivity().getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        onError((Throwable) value);
    }
}
