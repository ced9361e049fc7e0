/*
 * doOnSubscribe hook for createFolder that shows the detail view's loading indicator when the
 * request is subscribed.
 */
package com.evberia.myTulu;

import rx.functions.Action0;

final class CreateFolderStartAction implements Action0 {
    final FolderPresenter presenter;

    CreateFolderStartAction(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        this.presenter.getDetailView().showLoading();
    }
}
