/*
 * Success callback of editFolder that hides loading and tells the FolderEditView the folder was
 * renamed.
 */
package com.evberia.myTulu;

import com.evberia.model.BaseModelImpl;

import rx.functions.Action1;

final class EditFolderSuccessAction<T> implements Action1 {
    final FolderPresenter presenter;
    /**
     * The name and id are captured at request time, because onFolderEditSuccess never reads the
     * response body.
     */
    final String newName;
    final String folderId;

    EditFolderSuccessAction(FolderPresenter presenter, String newName, String folderId) {
        this.presenter = presenter;
        this.newName = newName;
        this.folderId = folderId;
    }

    public final void onFolderEditSuccess(BaseModelImpl response) {
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onFolderEdited(newName, folderId);
    }

    @Override
    public void call(Object value) {
        this.onFolderEditSuccess((BaseModelImpl) value);
    }
}
