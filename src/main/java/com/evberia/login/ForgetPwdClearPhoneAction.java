/*
 * Empties the etPhone field each time the stream it subscribes to emits; the emitted value is only
 * cast to Void and otherwise ignored.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ForgetPwdClearPhoneAction implements rx.functions.Action1 {

    final ForgetPwdActivity activity;

    ForgetPwdClearPhoneAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onClearPhone(Void it) {
        ((MyEditText) activity.findViewCached(R.id.etPhone)).setText((CharSequence) "");
    }

    @Override
    public void call(Object value) {
        onClearPhone((Void) value);
    }
}
