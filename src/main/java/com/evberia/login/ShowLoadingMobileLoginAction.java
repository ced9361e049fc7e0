/*
 * Runs at subscription of loginWithMobile's chain and shows the view's loading dialog on the main
 * thread.
 */
package com.evberia.login;

final class ShowLoadingMobileLoginAction implements rx.functions.Action0 {
   final LoginPresenter presenter;

   ShowLoadingMobileLoginAction(LoginPresenter presenter) {
      this.presenter = presenter;//手机登录 步骤：1.显示加载框
   }

   @Override
   public final void call() {
      presenter.getDetailView().showLoading();
   }
}
