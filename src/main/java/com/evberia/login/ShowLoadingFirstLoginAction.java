/*
 * Action0 run by doOnSubscribe in checkFirstLogin; calls showLoading on the main thread chosen by
 * the later subscribeOn.
 */
package com.evberia.login;

final class ShowLoadingFirstLoginAction implements rx.functions.Action0 {
    final LoginPresenter presenter; //检查是否第一次登录 步骤：1.显示加载框

    ShowLoadingFirstLoginAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
