/*
 * Closes the AccountBindActivity through finish on each emission; call casts the value to Void, so
 * it must be null.
 */
package com.evberia.login;

final class FinishAccountBindAction implements rx.functions.Action1 {
    final AccountBindActivity activity;

    public final void finishAccountBind(Void it) {
        this.activity.finish();
    }

    FinishAccountBindAction(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object value) {
        this.finishAccountBind((Void) value);
    }
}
