/*
 * Shows the loading dialog when requestMobileCode's chain is subscribed, on the main thread
 * selected by its second subscribeOn.
 */
package com.evberia.login;

final class ShowLoadingMobileCodeAction implements rx.functions.Action0 {
    final LoginPresenter presenter;

    //移动手机获取验证码 步骤：1.显示加载框
    ShowLoadingMobileCodeAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
