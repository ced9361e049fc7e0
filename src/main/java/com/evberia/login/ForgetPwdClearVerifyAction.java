/*
 * Each emission it receives clears the etVerifyCode field; the item is cast to Void, so any value
 * but null fails the cast.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ForgetPwdClearVerifyAction implements rx.functions.Action1 {

    final ForgetPwdActivity activity;

    ForgetPwdClearVerifyAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onClearVerifyCode(Void it) {
        ((MyEditText) activity.findViewCached(R.id.etVerifyCode)).setText((CharSequence) "");
    }

    @Override
    public void call(Object value) {
        onClearVerifyCode((Void) value);
    }
}
