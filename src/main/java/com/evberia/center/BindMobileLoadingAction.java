/*
 * Runs when the bind request is subscribed, showing the account view's loading state on the main
 * thread.
 */
package com.evberia.center;

final class BindMobileLoadingAction implements rx.functions.Action0 {
    final AccountPresenter presenter;

    BindMobileLoadingAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        this.presenter.getDetailView().showLoading();
    }
}
