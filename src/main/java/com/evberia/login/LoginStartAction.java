/*
 * Shows the login view's loading indicator when the login request of LoginPresenter2 is
 * subscribed.
 */
package com.evberia.login;

import rx.functions.Action0;

final class LoginStartAction implements Action0 {

  final LoginPresenter2 presenter;

  LoginStartAction(LoginPresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    presenter.getDetailView().showLoading();
  }
}
