/*
 * Subscription hook for loadNews that asks the presenter's view to show its loading indicator
 * before the request runs.
 */
package com.evberia.special.fastnews;

import rx.functions.Action0;

class LoadStartAction implements Action0 {
    final FastNewsPresenter presenter;

    LoadStartAction(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getDetailView().showLoading();
    }
}
