/*
 * doOnSubscribe hook for editFolder that shows the detail view's loading indicator when the rename
 * request is subscribed.
 */
package com.evberia.myTulu;

import rx.functions.Action0;

final class EditFolderStartAction implements Action0 {
    final FolderPresenter presenter;

    EditFolderStartAction(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
       this.presenter.getDetailView().showLoading();
    }
}
