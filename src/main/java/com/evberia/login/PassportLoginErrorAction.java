/*
 * Error callback of loginWithPassport: casts the emitted value to Throwable and hands it to
 * handleError on the base activity's presenter.
 */
package com.evberia.login;

final class PassportLoginErrorAction<T> implements rx.functions.Action1 {
   final LoginPresenter presenter;

   PassportLoginErrorAction(LoginPresenter presenter) {
      this.presenter = presenter;
   }

   public final void onPassportLoginError(Throwable throwable) {
      presenter.getBaseActivity().getPresenter().handleError(throwable);
   }

   @Override
   public void call(Object value) {
      this.onPassportLoginError((Throwable) value);
   }
}
