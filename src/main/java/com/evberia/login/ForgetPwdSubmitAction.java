/*
 * On each emission, copies the phone, verify code and new password fields into the activity, and
 * calls findPassword only when all three are non-empty.
 */
package com.evberia.login;

import android.text.TextUtils;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ForgetPwdSubmitAction implements rx.functions.Action1 {

    final ForgetPwdActivity activity;

    ForgetPwdSubmitAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onSubmit(Void it) {
        activity.setPhone(((MyEditText) activity.findViewCached(R.id.etPhone)).getText().toString());
        activity.setVerifyCode(((MyEditText) activity.findViewCached(R.id.etVerifyCode)).getText().toString());
        activity.setNewPassword(((MyEditText) activity.findViewCached(R.id.etNewPwd)).getText().toString());
        // A failed check just returns, with no request and no message. For example, an empty
        // etPhone stops here even if the other two fields are filled.
        if (!TextUtils.isEmpty((CharSequence) activity.getPhone())) {

            String verifyCode = activity.getVerifyCode();

            // A length of at least 1 is a non-empty test like the TextUtils checks around it.
            if (verifyCode.length() >= 1) {
                if (!TextUtils.isEmpty((CharSequence) activity.getNewPassword())) {

                    ForgetPwdPresenter presenter = activity.getForgetPwdPresenter();

                    String newPassword = activity.getNewPassword();

                    String phone = activity.getPhone();

                    verifyCode = activity.getVerifyCode();

                    // The arguments go in the order newPassword, phone, verifyCode.
                    presenter.findPassword(newPassword, phone, verifyCode);
                }
            }
        }
    }

    @Override
    public void call(Object value) {
        onSubmit((Void) value);
    }
}
