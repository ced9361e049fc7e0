/*
 * Rx callback with no arguments that shows the loading indicator on the presenter's detail view
 * each time it runs.
 */
package com.evberia.art;

import rx.functions.Action0;

final class ActivateAction implements Action0 {
    final ArtDetailPresenter owner;

    ActivateAction(ArtDetailPresenter owner_) {
        owner = owner_;
    }

    @Override
    public  final void call() {
        owner.getDetailView().showLoading();
    }

}
