package com.evberia.center;

/**
 * Shows the loading state when the check-new-data request is subscribed.
 */
final class CheckNewDataStartAction implements rx.b.a_2 {
    final DetailPresenter presenter;

    @Override
    public final void call() {
        CheckNewDataCallback detailView = this.presenter.getDetailView();
        if (detailView == null) {
            a.c.b.d.a();
        }

        detailView.showLoading();
    }

    CheckNewDataStartAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
