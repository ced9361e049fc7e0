/*
 * Calls showLoading on the BindPresenter's detail view whenever this Action0 runs.
 */
package com.evberia.login;

final class LoginLoadingStartAction implements rx.functions.Action0 {

    final  BindPresenter presenter;

    LoginLoadingStartAction(BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
