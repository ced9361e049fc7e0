/*
 * An Action0 hook that shows the loading indicator on the LoginPresenter's detail view each time
 * it is called.
 */
package com.evberia.login;

import rx.functions.Action0;

final class LoadingStartAction implements Action0 {

  final LoginPresenter presenter;

  LoadingStartAction(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    presenter.getDetailView().showLoading();
  }
}
