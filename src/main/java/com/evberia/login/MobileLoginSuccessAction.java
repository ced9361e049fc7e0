/*
 * Success callback of loginWithMobile; call needs a LoginInfo, which showMobileLogin receives on
 * the main thread after loading is hidden.
 */
package com.evberia.login;

import com.evberia.model.entity.LoginInfo;

final class MobileLoginSuccessAction<T> implements rx.functions.Action1 {
   final LoginPresenter presenter;//手机登录 步骤：1.隐藏加载框 2.显示回调

   MobileLoginSuccessAction(LoginPresenter presenter) {
      this.presenter = presenter;
   }

   public final void onMobileLoginSuccess(LoginInfo response) {
      this.presenter.getDetailView().hideLoading();
      this.presenter.getDetailView().showMobileLogin(response);
   }

   @Override
   public void call(Object value) {
      this.onMobileLoginSuccess((LoginInfo) value);
   }
}
