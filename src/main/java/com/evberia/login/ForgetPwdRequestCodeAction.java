package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

/**
 * Stores the etPhone text and sends it as the tel argument with type 2.
 */
final class ForgetPwdRequestCodeAction implements rx.functions.Action1 {

    final ForgetPwdActivity activity;

    ForgetPwdRequestCodeAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onRequestCode(Void it) {
        // The value is stored first because the send call below reads it back through
        // getVerifyCode.
        activity.setVerifyCode(((MyEditText) activity.findViewCached(R.id.etPhone)).getText().toString());
        ForgetPwdPresenter presenter = activity.getForgetPwdPresenter();

        String verifyCode = activity.getVerifyCode();

        presenter.sendCode(2, verifyCode, 0, 0);
    }

    @Override
    public void call(Object value) {
        onRequestCode((Void) value);
    }
}
