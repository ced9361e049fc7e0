/*
 * Success callback of moveToDir that hides loading, then tells the MoveFolderView the moved item
 * is gone, without reading the response body.
 */
package com.evberia.myTulu;

import com.evberia.model.BaseModelImpl;

import rx.functions.Action1;

final class MoveArtSuccessAction<T> implements Action1 {
    final MoveArtPresenter presenter;

    MoveArtSuccessAction(MoveArtPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onMoveArtSuccess(BaseModelImpl response) {
        this.presenter.getDetailView().hideLoading();
        this.presenter.getDetailView().onItemRemoved();
    }

    @Override
    public void call(Object value) {
        // Each item is cast to BaseModelImpl, and any other non-null type throws
        // ClassCastException.
        this.onMoveArtSuccess((BaseModelImpl) value);
    }
}
