package com.evberia.center;

/**
 * Passes bind failures to the activity presenter; loading stays visible unless that handler hides
 * it.
 */
final class BindMobileErrorAction<T> implements rx.b.b_2 {
    final AccountPresenter presenter;

    BindMobileErrorAction(AccountPresenter presenter) {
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
