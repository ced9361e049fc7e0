package com.evberia.myTulu;

import com.evberia.ui.base.BaseDialogFragment;

import rx.functions.Action1;

/**
 * Passes a move failure to the dialog's error handler, which hides loading; the dialog stays open.
 */
final class MoveArtErrorAction<T> implements Action1 {
    final MoveArtPresenter presenter;

    MoveArtErrorAction(MoveArtPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onMoveArtError(Throwable throwable) {
        ((BaseDialogFragment) this.presenter.getBaseFragment()).presenter.handleError((Throwable) throwable);
    }

    @Override
    public void call(Object value) {
        this.onMoveArtError((Throwable) value);
    }
}
