/*
 * Asks the presenter for a mobile verification code for the number typed in etPhone, using type 1
 * and options 0 and 0.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class MobileCodeAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void sendMobileCode(Void it) {
        // The phone text is stored through setVerifyCode and read back by getVerifyCode, so that
        // field holds the number, not a code.
        activity.setVerifyCode(((MyEditText) activity.findViewById(R.id.etPhone)).getText().toString());
        LoginPresenter presenter = activity.getLoginPresenter();

        String phone = activity.getVerifyCode();

        presenter.requestMobileCode(1, phone, 0, 0);
    }


    MobileCodeAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.sendMobileCode((Void) value);
    }
}
