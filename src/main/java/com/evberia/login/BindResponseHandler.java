/*
 * Success callback for a request that returns a BaseModelImpl. It hides the loading indicator of
 * the LoginPresenter's detail view and then resets that view.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.model.BaseModelImpl;

import rx.functions.Action1;

final class BindResponseHandler<T> implements Action1 {

  final LoginPresenter presenter;

  BindResponseHandler(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The response is checked only for null; nothing in it is read.
   */
  public final void handleResponse(BaseModelImpl baseModelImpl) {
    Intrinsics.checkParameterIsNotNull(baseModelImpl, "response");
    presenter.getDetailView().hideLoading();
    presenter.getDetailView().resetView();
  }

  @Override
  public void call(Object obj) {
    handleResponse((BaseModelImpl) obj);
  }
}
