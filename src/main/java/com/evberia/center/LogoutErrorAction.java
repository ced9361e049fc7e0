/*
 * Error callback for DetailPresenter.logout. It sends the Throwable to the presenter of the
 * DetailPresenter's fragment through handleError.
 */
package com.evberia.center;

import com.evberia.ui.base.BaseLazyFragment;
import kotlin.jvm.internal.Intrinsics;

final class LogoutErrorAction<T> implements rx.functions.Action1 {
    final DetailPresenter presenter;

    public final void onLogoutFailed(Throwable throwable) {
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
        onLogoutFailed((Throwable) value);
    }

    LogoutErrorAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
