/*
 * Error callback for the RxJava chain built in DetailPresenter.loadNewData. It sends the Throwable
 * to the presenter of the DetailPresenter's fragment through handleError.
 */
package com.evberia.center;

import com.evberia.ui.base.BaseLazyFragment;
import kotlin.jvm.internal.Intrinsics;

final class CheckNewDataErrorAction<T> implements rx.functions.Action1 {
    final DetailPresenter presenter;

    public final void onLoadFailed(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        BaseLazyFragment fragment = this.presenter.getFragment();
        if (fragment == null) {
            // With no fragment, the call ends here with a NullPointerException and handleError is
            // never reached.
            Intrinsics.throwNpe();
        }

        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        onLoadFailed((Throwable) value);
    }

    CheckNewDataErrorAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
