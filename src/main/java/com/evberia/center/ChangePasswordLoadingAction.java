/*
 * Runs when the PIN request is subscribed and shows the account view's loading state on the main
 * thread.
 */
package com.evberia.center;

final class ChangePasswordLoadingAction implements rx.functions.Action0 {
    final AccountPresenter presenter;

    ChangePasswordLoadingAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        this.presenter.getDetailView().showLoading();
    }
}
