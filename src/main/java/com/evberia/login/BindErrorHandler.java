/*
 * Error callback for an RxJava subscription. It rejects a null Throwable, then forwards the error
 * to the error handling of the presenter's activity.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class BindErrorHandler<T> implements Action1 {

  final LoginPresenter presenter;

  BindErrorHandler(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  public final void handleError(Throwable th) {
    Intrinsics.checkParameterIsNotNull(th, "throwable");
    presenter.getBaseActivity().getPresenter().handleError(th);
  }

  @Override
  public void call(Object obj) {
    handleError((Throwable) obj);
  }
}
