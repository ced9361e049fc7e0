/*
 * Finishes the LoginActivity whenever the subscribed stream emits, accepting only the null value
 * of a Void stream.
 */
package com.evberia.login;

final class FinishLoginAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void finishActivity(Void it) {
        activity.finish();
    }

    FinishLoginAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.finishActivity((Void) value);
    }
}
