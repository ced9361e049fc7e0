/*
 * Success callback of loginWithPassport; call casts to LoginInfo, which showPassportLogin receives
 * on the main thread once loading is hidden.
 */
package com.evberia.login;

import com.evberia.model.entity.LoginInfo;

final class PassportLoginSuccessAction<T> implements rx.functions.Action1 {
   final LoginPresenter presenter;

   PassportLoginSuccessAction(LoginPresenter presenter) {
      this.presenter = presenter;
   }

   public final void onPassportLoginSuccess(LoginInfo response) {
      presenter.getDetailView().hideLoading();
      presenter.getDetailView().showPassportLogin(response);
   }

   @Override
   public void call(Object value) {
      this.onPassportLoginSuccess((LoginInfo) value);
   }
}
