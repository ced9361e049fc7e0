/*
 * Success callback of loginWithMobile. It hides loading first, then passes the LoginInfo to
 * onLoginInfo.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.model.entity.LoginInfo;

import rx.functions.Action1;

final class LoginSuccessAction<T> implements Action1 {

  final LoginPresenter2 presenter;

  LoginSuccessAction(LoginPresenter2 presenter) {
    this.presenter = presenter;
  }

  public final void handleLoginResult(LoginInfo loginInfo) {
    Intrinsics.checkParameterIsNotNull(loginInfo, "response");
    presenter.getDetailView().hideLoading();
    presenter.getDetailView().onLoginInfo(loginInfo);
  }

  @Override
  public void call(Object obj) {
    // A null item fails the check in handleLoginResult before the view is touched.
    handleLoginResult((LoginInfo) obj);
  }
}
