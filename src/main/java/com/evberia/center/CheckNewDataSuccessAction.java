package com.evberia.center;

import com.evberia.model.entity.CheckNewDataInfo;

/**
 * Success handler for the new-data check. It hides the loading state before passing the response
 * on.
 */
final class CheckNewDataSuccessAction<T> implements rx.b.b_2 {
    final DetailPresenter presenter;

    /**
     * A null response throws before the loading state is hidden.
     */
    public final void onNewDataLoaded(CheckNewDataInfo response) {
        a.c.b.d.b(response, "response");
        CheckNewDataCallback detailView = this.presenter.getDetailView();
        if (detailView == null) {
            a.c.b.d.a();
        }

        detailView.hideLoading();
        this.presenter.getDetailView().onNewDataChecked(response);
    }

    @Override
    public void call(Object value) {
        onNewDataLoaded((CheckNewDataInfo) value);
    }

    CheckNewDataSuccessAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
