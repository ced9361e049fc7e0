/*
 * Submit action for the verification screen: it copies the etVerifyCode text into the activity's
 * token field, then sends that token and the mobile number through the account presenter's
 * submitRemark.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class VerifyCodeSubmitAction<T> implements Action1 {
    VerifyCodeSubmitAction(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void submitVerifyCode(Void ignored) {
        VerifyPhoneActivity target = this.activity;
        MyEditText codeInput = (MyEditText) this.activity.findCachedView(R.id.etVerifyCode);
        // The token is stored even when it is empty, so after any submit attempt the activity
        // field matches the input.
        target.setToken(codeInput.getText().toString());
        String token = this.activity.getToken();
        // only submit once a code has been entered
        if (token.length() >= 1) {
            AccountPresenter presenter = this.activity.getAccountPresenter();
            // The token is fetched from the activity a second time; it is the same value that was
            // just checked.
            String code = this.activity.getToken();
            String mobile = this.activity.getMobile();
            presenter.submitRemark(code, mobile);
        }

    }

    @Override
    public void call(Object value) {
        this.submitVerifyCode((Void) value);
    }

    final VerifyPhoneActivity activity;
}
