/*
 * Success action for delete-collection: it hides the detail view's dialog, and the response is
 * only checked for null.
 */
package com.evberia.myTulu;

import com.evberia.model.BaseModelImpl;

import kotlin.jvm.internal.Intrinsics;

final class DeleteCollectionSuccess<T> implements rx.functions.Action1 {
    public final void onSuccess(BaseModelImpl response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.presenter.getDetailView().hideDialog();
    }

    @Override
    public void call(Object o) {
        // The cast matches the Observable<BaseModelImpl> this action is subscribed to.
        onSuccess((BaseModelImpl) o);
    }

    DeleteCollectionSuccess(MyTuluDirsPresenter presenter) {
        this.presenter = presenter;
    }

   final MyTuluDirsPresenter presenter;

}
