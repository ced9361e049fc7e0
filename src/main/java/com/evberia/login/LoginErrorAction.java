/*
 * Error callback of LoginPresenter2.loginWithMobile. It rejects a null Throwable, then forwards
 * the error to the handleError of the activity's presenter.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class LoginErrorAction<T> implements Action1 {

  final LoginPresenter2 presenter;

  LoginErrorAction(LoginPresenter2 presenter) {
    this.presenter = presenter;
  }

  public final void handleLoginError(Throwable th) {
    Intrinsics.checkParameterIsNotNull(th, "throwable");
    presenter.getBaseActivity().getPresenter().handleError(th);
  }

  @Override
  public void call(Object obj) {
    handleLoginError((Throwable) obj);
  }
}
