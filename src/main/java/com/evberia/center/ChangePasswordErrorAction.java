package com.evberia.center;

/**
 * Passes password failures to the activity presenter; loading stays visible unless that handler
 * hides it.
 */
final class ChangePasswordErrorAction<T> implements rx.b.b_2 {
    final AccountPresenter presenter;

    ChangePasswordErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onError(Throwable throwable) {
        a.c.b.d.b(throwable, "throwable");
        this.presenter.getBaseActivity().getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }
}
