/*
 * Error callback for the SMS code request. It passes the throwable to the BaseActivity's presenter
 * for the activity's shared error handling.
 */
package com.evberia.center;

import kotlin.jvm.internal.Intrinsics;

final class SendMobileCodeErrorAction<T> implements rx.functions.Action1 {
    final AccountPresenter presenter;

    SendMobileCodeErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.presenter.getBaseActivity().getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }
}
