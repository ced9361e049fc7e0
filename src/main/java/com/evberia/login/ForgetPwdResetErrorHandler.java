/*
 * Error callback for ForgetPwdPresenter.findPassword: casts the value to Throwable and hands it to
 * handleError on the base activity's presenter.
 */
package com.evberia.login;

import org.jetbrains.annotations.NotNull;

    final class ForgetPwdResetErrorHandler<T> implements rx.functions.Action1 {

    final ForgetPwdPresenter presenter;

    ForgetPwdResetErrorHandler(ForgetPwdPresenter presenter) {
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
