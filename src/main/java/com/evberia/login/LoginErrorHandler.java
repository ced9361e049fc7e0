/*
 * Casts the value to Throwable and forwards it to handleError on the BindPresenter's base activity
 * presenter, and does nothing else.
 */
package com.evberia.login;

import org.jetbrains.annotations.NotNull;

final class LoginErrorHandler<T> implements rx.functions.Action1 {

    final BindPresenter presenter;
    LoginErrorHandler(BindPresenter presenter) {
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
