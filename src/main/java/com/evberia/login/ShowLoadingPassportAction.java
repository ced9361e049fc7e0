/*
 * doOnSubscribe action of loginWithPassport; shows the loading dialog on the main thread when the
 * request is subscribed.
 */
package com.evberia.login;

final class ShowLoadingPassportAction implements rx.functions.Action0 {
    final LoginPresenter presenter; //登录 步骤：1.显示加载框

    ShowLoadingPassportAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
