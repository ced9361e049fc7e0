package com.evberia.myTulu;

import rx.functions.Action0;

/**
 * doOnSubscribe hook for moveToDir that shows the move view's loading indicator when the request
 * is subscribed.
 */
final class MoveArtStartAction implements Action0 {
    final MoveArtPresenter presenter;

    MoveArtStartAction(MoveArtPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        this.presenter.getDetailView().showLoading();
    }
}
