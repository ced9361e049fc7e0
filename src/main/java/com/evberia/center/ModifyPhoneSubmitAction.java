/*
 * Confirm handler on the modify-phone screen. It copies the phone and code fields into the
 * activity. It calls bindMobile2 with the uid as text only when the phone is non-empty and the
 * code has at least one character.
 */
package com.evberia.center;

import android.text.TextUtils;

import app.Welbevel.R;

import com.evberia.view.MyEditText;
import kotlin.jvm.internal.Intrinsics;

final class ModifyPhoneSubmitAction<T> implements rx.functions.Action1 {
    final ModifyPhoneActivity activity;

    ModifyPhoneSubmitAction(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void onConfirmClicked(Void it) {
        this.activity.setPhone(((MyEditText) this.activity.findCachedView(R.id.etModifyPhoneNum)).getText().toString());
        this.activity.setCode(((MyEditText) this.activity.findCachedView(R.id.etModifyCode)).getText().toString());
        // Empty input ends the handler silently. With phone "123" and code "", nothing is sent.
        // With code "0", bindMobile2("123", "0", uid text) is called.
        if (!TextUtils.isEmpty((CharSequence) this.activity.getPhone())) {
            String code = this.activity.getCode();
            if (code == null) {
                Intrinsics.throwNpe();
            }
            // The code was just set from the field's text, so the null check only guards the
            // Kotlin type; length decides.
            if (code.length() >= 1) {
                AccountPresenter presenter2 = this.activity.getPresenter2();
                if (presenter2 == null) {
                    Intrinsics.throwNpe();
                }
                String phone = this.activity.getPhone();
                if (phone == null) {
                    Intrinsics.throwNpe();
                }
                code = this.activity.getCode();
                if (code == null) {
                    Intrinsics.throwNpe();
                }
                // String.valueOf turns the int uid into text, e.g. 42 becomes "42".
                presenter2.bindMobile2(phone, code, String.valueOf(this.activity.getUid()));
            }
        }
    }

    @Override
    public void call(Object aVoid) {
        onConfirmClicked((Void) aVoid);
    }
}
