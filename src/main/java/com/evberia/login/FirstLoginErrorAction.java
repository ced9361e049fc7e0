/*
 * Error callback of checkFirstLogin in LoginPresenter: casts the value to Throwable and hands it
 * to handleError on the base activity's own presenter.
 */
package com.evberia.login;

final class FirstLoginErrorAction<T> implements rx.functions.Action1 {
    final LoginPresenter presenter;

    FirstLoginErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onFirstLoginError(Throwable throwable) {
        presenter.getBaseActivity().getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        this.onFirstLoginError((Throwable) value);
    }
}
