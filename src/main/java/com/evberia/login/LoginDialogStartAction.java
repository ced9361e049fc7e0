/*
 * Action0 that calls showLoading on the BindPresenter's detail view each time it is called.
 */
package com.evberia.login;

final class LoginDialogStartAction implements rx.functions.Action0 {

    final BindPresenter presenter;
    LoginDialogStartAction(BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
