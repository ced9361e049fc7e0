/*
 * Rx action on the phone verification screen that empties the etVerifyCode input. Because call
 * casts its value to Void, only a null emission gets through without a ClassCastException.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class ClearVerifyCodeAction<T> implements Action1 {
    ClearVerifyCodeAction(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void clearVerifyCode(Void ignored) {
        MyEditText codeInput = (MyEditText) this.activity.findCachedView(R.id.etVerifyCode);
        codeInput.setText((CharSequence) "");
    }

    @Override
    public void call(Object value) {
        this.clearVerifyCode((Void) value);
    }

    final VerifyPhoneActivity activity;
}
