/*
 * Reads the login form when its stream emits and starts one of two logins: with rbMobile checked,
 * a mobile login from the phone and code fields; otherwise, a passport login from name and
 * password. A request is sent only when both inputs are non-empty; otherwise nothing happens.
 */
package com.evberia.login;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class SubmitLoginAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void submitLogin(Void it) {
        // getCheckedRadioButtonId gives -1 when nothing is checked, which falls to the else branch
        // and the passport login.
        if (((RadioGroup) activity.findViewById(R.id.loginRadioGroup)).getCheckedRadioButtonId() == ((RadioButton) activity.findViewById(R.id.rbMobile)).getId()) {
            // Phone text goes into verifyCode and code text into phone; the getters below are read
            // in the same pairing, so tel is the typed phone number.
            activity.setVerifyCode(((MyEditText) activity.findViewById(R.id.etPhone)).getText().toString());
            activity.setPhone(((MyEditText) activity.findViewById(R.id.etVerifyCode)).getText().toString());
            // Both checks need at least one character; nothing trims the input, so a field holding
            // only spaces counts as filled.
            if (!TextUtils.isEmpty((CharSequence) activity.getVerifyCode())) {
                String code = activity.getPhone();

                if (code.length() >= 1) {
                    LoginPresenter presenter = activity.getLoginPresenter();

                    String tel = activity.getVerifyCode();

                    String verifyCode = activity.getPhone();

                    presenter.loginWithMobile(tel, verifyCode);
                }
            }

        } else {
            activity.setName(((MyEditText) activity.findViewById(R.id.etName)).getText().toString());
            activity.setPassword(((MyEditText) activity.findViewById(R.id.etPassword)).getText().toString());
            if (!TextUtils.isEmpty((CharSequence) activity.getName())) {
                String password = activity.getPassword();

                if (password.length() >= 1) {
                    LoginPresenter presenter = activity.getLoginPresenter();

                    String account = activity.getName();

                    String passwd = activity.getPassword();

                    presenter.loginWithPassport(account, passwd);
                }
            }
        }
    }

    SubmitLoginAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.submitLogin((Void) value);
    }
}
