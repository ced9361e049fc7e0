/*
 * Error callback of FolderPresenter.editFolder, which hands the failure to handleError on the
 * presenter of the BaseDialogFragment that made the request.
 */
package com.evberia.myTulu;

import com.evberia.ui.base.BaseDialogFragment;

import rx.functions.Action1;

final class EditFolderErrorAction<T> implements Action1 {
    final FolderPresenter presenter;

    EditFolderErrorAction(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onEditFolderError(Throwable throwable) {
        ((BaseDialogFragment) this.presenter.getBaseFragment()).presenter.handleError((Throwable) throwable);
    }

    @Override
    public void call(Object value) {
        // The cast to Throwable fits the onError slot this action is subscribed to.
        this.onEditFolderError((Throwable) value);
    }
}
