/*
 * Error callback of loginWithMobile; it casts the value to Throwable and forwards it to the base
 * activity presenter's handleError.
 */
package com.evberia.login;

final class MobileLoginErrorAction<T> implements rx.functions.Action1 {
   final LoginPresenter presenter;

   MobileLoginErrorAction(LoginPresenter presenter) {
      this.presenter = presenter;
   }

   public final void onMobileLoginError(Throwable throwable) {
      this.presenter.getBaseActivity().getPresenter().handleError(throwable);
   }

   @Override
   public void call(Object value) {
      this.onMobileLoginError((Throwable) value);
   }
}
