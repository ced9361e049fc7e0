/*
 * Action that hides the loading indicator on the presenter's view; TopArtPresenter runs it when
 * its request is subscribed.
 */
package com.evberia.detailextra.top;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {
    final TopArtPresenter presenter;

    HideLoadingAction(TopArtPresenter topArtPresenter) {
        this.presenter = topArtPresenter;
    }

    @Override
    public final void call() {
        this.presenter.getView().hideLoading();
    }
}
