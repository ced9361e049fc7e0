/*
 * Clears the etVerifyCode field whenever its stream fires; a non-null emission would throw
 * ClassCastException at the cast to Void in call.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ClearVerifyCodeAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void clearVerifyCode(Void it) {
        ((MyEditText) activity.findViewById(R.id.etVerifyCode)).setText((CharSequence) "");
    }


    ClearVerifyCodeAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object value) {
        this.clearVerifyCode((Void) value);
    }

}
