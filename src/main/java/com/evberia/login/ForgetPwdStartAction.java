/*
 * Shows the loading view when sendCode's request is subscribed, on the main thread that the
 * presenter chooses.
 */
package com.evberia.login;

final class ForgetPwdStartAction implements rx.functions.Action0 {


    final ForgetPwdPresenter presenter;

    ForgetPwdStartAction(ForgetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
