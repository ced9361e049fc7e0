/*
 * Shows the loading view when findPassword's request is subscribed; the presenter schedules this
 * on the main thread.
 */
package com.evberia.login;

final class ForgetPwdProgressStartAction implements rx.functions.Action0 {


    final ForgetPwdPresenter presenter;

    ForgetPwdProgressStartAction(ForgetPwdPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
