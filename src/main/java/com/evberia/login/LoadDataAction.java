/*
 * Calls loginWithQq on the login activity each time its stream emits; the emitted value must be
 * null to pass the Void cast.
 */
package com.evberia.login;

final class LoadDataAction<T> implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void loadData(Void it) {
        activity.loginWithQq();
    }


    LoadDataAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object value) {
        this.loadData((Void) value);
    }
}
