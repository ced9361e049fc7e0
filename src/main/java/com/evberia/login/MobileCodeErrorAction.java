/*
 * Error callback of requestMobileCode: the value is cast to Throwable and passed to handleError on
 * the base activity's presenter.
 */
package com.evberia.login;

final class MobileCodeErrorAction<T> implements rx.functions.Action1 {
    final LoginPresenter presenter;

    MobileCodeErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onMobileCodeError(Throwable throwable) {
        presenter.getBaseActivity().getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        this.onMobileCodeError((Throwable) value);
    }
}
