/*
 * Success callback of createFolder that hides loading, then passes the server's NewFolderInfo to
 * the FolderEditView.
 */
package com.evberia.myTulu;

import com.evberia.model.entity.NewFolderInfo;

import rx.functions.Action1;

final class CreateFolderSuccessAction<T> implements Action1 {
    final FolderPresenter presenter;

    CreateFolderSuccessAction(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onFolderCreated(NewFolderInfo response) {
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onFolderSaved(response);
    }

    @Override
    public void call(Object value) {
        // Each emitted item is cast to NewFolderInfo, the type this action expects from the
        // createDir stream.
        this.onFolderCreated((NewFolderInfo) value);
    }
}
