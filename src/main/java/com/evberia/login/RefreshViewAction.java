/*
 * Calls loginWithWechat on the login activity for each emission of its Void stream.
 */
package com.evberia.login;

final class RefreshViewAction<T> implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void refreshView(Void it) {
        activity.loginWithWechat();
    }


    RefreshViewAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object value) {
        this.refreshView((Void) value);
    }
}
