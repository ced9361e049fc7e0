/*
 * Error callback for ForgetPwdPresenter.sendCode: casts the value to Throwable and passes it to
 * handleError on the base activity's presenter.
 */
package com.evberia.login;

import org.jetbrains.annotations.NotNull;

final class ForgetPwdErrorHandler<T> implements rx.functions.Action1 {

    final ForgetPwdPresenter presenter;

    ForgetPwdErrorHandler(ForgetPwdPresenter presenter) {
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
