/*
 * Error callback for CenterInfoActivity requests. It passes the throwable to the activity
 * presenter's handler, then logs its text at debug level under the tag "throwable".
 */
package com.evberia.center;

import com.evberia.utils.Logger;

final class ErrorAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    ErrorAction(CenterInfoActivity activity) {
        this.activity = activity;
    }

    public final void handleError(Throwable throwable) {
        this.activity.getPresenter().handleError(throwable);
        Logger.logDebug("throwable", throwable.toString());
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }
}
