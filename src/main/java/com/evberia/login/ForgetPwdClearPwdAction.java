/*
 * Empties the etNewPwd field on each emission of the stream it subscribes to; the Void item
 * carries nothing and is not used.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ForgetPwdClearPwdAction implements rx.functions.Action1 {

    final ForgetPwdActivity activity;

    ForgetPwdClearPwdAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onClearNewPwd(Void it) {
        ((MyEditText) activity.findViewCached(R.id.etNewPwd)).setText((CharSequence) "");
    }

    @Override
    public void call(Object value) {
        onClearNewPwd((Void) value);
    }
}
