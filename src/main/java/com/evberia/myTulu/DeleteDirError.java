/*
 * Error action for delete-folder. Its only work is forwarding the throwable to the fragment's
 * presenter for shared error handling.
 */
package com.evberia.myTulu;

import com.evberia.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

final class DeleteDirError<T> implements rx.functions.Action1 {

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");


        BaseFragment fragment;
        // A null fragment throws before handleError is reached.
        if ((fragment = this.presenter.getFragment()) == null) {
            Intrinsics.throwNpe();
        }

        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    DeleteDirError(MyTuluDirsPresenter presenter) {
        this.presenter = presenter;
    }

    final MyTuluDirsPresenter presenter;


}
