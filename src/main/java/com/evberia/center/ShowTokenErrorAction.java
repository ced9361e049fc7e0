/*
 * Error handler for a token request that passes the Throwable to the fragment presenter's
 * handleError, which decides how the error is reported.
 */
package com.evberia.center;

import rx.functions.Action1;

final class ShowTokenErrorAction<T> implements Action1 {
    ShowTokenErrorAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTokenError(Throwable throwable) {
        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        this.onTokenError((Throwable) value);
    }

    final CenterFragment fragment;
}
