package com.evberia.myTulu;

import com.evberia.ui.base.BaseDialogFragment;

import rx.functions.Action1;

/**
 * Move failure still reports the item as removed, then passes the throwable to the dialog's error
 * handler.
 */
final class MoveArtErrorAction<T> implements Action1 {
    final MoveArtPresenter presenter;

    MoveArtErrorAction(MoveArtPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onMoveArtError(Throwable throwable) {
        this.presenter.getDetailView().onItemRemoved();
        ((BaseDialogFragment) this.presenter.getBaseFragment()).presenter.handleError((Throwable) throwable);
    }

    @Override
    public void call(Object value) {
        this.onMoveArtError((Throwable) value);
    }
}
