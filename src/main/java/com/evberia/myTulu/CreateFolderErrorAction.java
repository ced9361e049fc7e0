/*
 * Error callback of FolderPresenter.createFolder, which hands the failure to handleError on the
 * presenter of the BaseDialogFragment that made the request.
 */
package com.evberia.myTulu;

import com.evberia.ui.base.BaseDialogFragment;

import rx.functions.Action1;

final class CreateFolderErrorAction<T> implements Action1 {
    final FolderPresenter presenter;

    CreateFolderErrorAction(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onCreateFolderError(Throwable throwable) {
        ((BaseDialogFragment) this.presenter.getBaseFragment()).presenter.handleError((Throwable) throwable);
    }

    @Override
    public void call(Object value) {
        // The cast to Throwable fits the onError slot this action is subscribed to.
        this.onCreateFolderError((Throwable) value);
    }
}
