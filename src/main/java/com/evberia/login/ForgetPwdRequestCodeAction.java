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
        // getPhone.
        activity.setPhone(((MyEditText) activity.findViewCached(R.id.etPhone)).getText().toString());
        ForgetPwdPresenter presenter = activity.getForgetPwdPresenter();

        String phone = activity.getPhone();

        presenter.sendCode(2, phone, 0, 0);
    }

    @Override
    public void call(Object value) {
        onRequestCode((Void) value);
    }
}
