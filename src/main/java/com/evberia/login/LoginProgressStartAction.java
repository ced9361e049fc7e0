/*
 * Action0 that shows the loading view of the BindPresenter's detail view when called.
 */
package com.evberia.login;

final class LoginProgressStartAction implements rx.functions.Action0 {

     final BindPresenter presenter;
     LoginProgressStartAction(BindPresenter presenter) {
         this.presenter = presenter;
     }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
