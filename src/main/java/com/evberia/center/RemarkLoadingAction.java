/*
 * Runs when the remark request is subscribed, showing the account view's loading state on the main
 * thread.
 */
package com.evberia.center;

final class RemarkLoadingAction implements rx.functions.Action0 {
    final AccountPresenter presenter;

    RemarkLoadingAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        this.presenter.getDetailView().showLoading();
    }
}
