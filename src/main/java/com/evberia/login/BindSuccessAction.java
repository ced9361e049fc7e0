/*
 * Success callback for bindMobile3. It hides loading first, then delivers the returned LoginInfo
 * to the view's onBindResult.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.model.entity.LoginInfo;

import rx.functions.Action1;

final class BindSuccessAction<T> implements Action1 {

  final BindPresenter presenter;

  BindSuccessAction(BindPresenter presenter) {
    this.presenter = presenter;
  }

  public final void handleBindResult(LoginInfo loginInfo) {
    Intrinsics.checkParameterIsNotNull(loginInfo, "response");
    presenter.getDetailView().hideLoading();
    presenter.getDetailView().onBindResult(loginInfo);
  }

  @Override
  public void call(Object obj) {
    // A null item fails the check in handleBindResult before the view is touched.
    handleBindResult((LoginInfo) obj);
  }
}
