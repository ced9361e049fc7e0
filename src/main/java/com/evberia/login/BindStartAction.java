/*
 * An Action0 hook that shows the bind view's loading indicator when a BindPresenter request is
 * subscribed.
 */
package com.evberia.login;

import rx.functions.Action0;

final class BindStartAction implements Action0 {

  final BindPresenter presenter;

  BindStartAction(BindPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    presenter.getDetailView().showLoading();
  }
}
