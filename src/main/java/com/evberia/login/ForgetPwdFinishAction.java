/*
 * Closes ForgetPwdActivity on every emission of the stream it subscribes to; the Void item is
 * ignored.
 */
package com.evberia.login;

final class ForgetPwdFinishAction implements rx.functions.Action1 {

    final ForgetPwdActivity activity;

    ForgetPwdFinishAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onFinish(Void it) {
        activity.finish();
    }

    @Override
    public void call(Object value) {
        onFinish((Void) value);
    }
}
