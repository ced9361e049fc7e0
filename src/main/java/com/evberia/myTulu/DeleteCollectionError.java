/*
 * RxJava error action for the delete-collection request. It hides the detail view's dialog and
 * hands the throwable to the fragment's presenter for shared error handling.
 */
package com.evberia.myTulu;

import com.evberia.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

final class DeleteCollectionError<T> implements rx.functions.Action1 {

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.presenter.getDetailView().hideDialog();
        BaseFragment fragment;
        if ((fragment = this.presenter.getFragment()) == null) {
            Intrinsics.throwNpe();
        }
        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object o) {
        // RxJava 1 passes a raw Object, and the cast relies on this action being wired as the
        // onError argument of subscribe.
        onError((Throwable) o);
    }

    DeleteCollectionError(MyTuluDirsPresenter presenter) {
        this.presenter = presenter;
    }

    final MyTuluDirsPresenter presenter;

}
