package com.evberia.center;

/**
 * Shows the loading state when the logout request is subscribed.
 */
final class LogoutStartAction implements rx.b.a_2 {
    final DetailPresenter presenter;

    @Override
    public final void call() {
        CheckNewDataCallback detailView = this.presenter.getDetailView();
        if (detailView == null) {
            a.c.b.d.a();
        }

        detailView.showLoading();
    }

    LogoutStartAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
