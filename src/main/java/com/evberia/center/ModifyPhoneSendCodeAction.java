/*
 * Send-code handler on the modify-phone screen. It copies the phone field's text into the
 * activity, then requests a type 3 code for it with snsId 0 and the activity's uid.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyEditText;
import kotlin.jvm.internal.Intrinsics;

final class ModifyPhoneSendCodeAction<T> implements rx.functions.Action1 {
    final ModifyPhoneActivity activity;

    ModifyPhoneSendCodeAction(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void onSendCodeClicked(Void it) {
        // Stored on the activity, this value is also what ModifyPhoneDialogListener later sends
        // its type 4 request to.
        this.activity.setPhone(((MyEditText) this.activity.findCachedView(R.id.etModifyPhoneNum)).getText().toString());
        AccountPresenter presenter2 = this.activity.getPresenter2();
        if (presenter2 == null) {
            Intrinsics.throwNpe();
        }
        String phone = this.activity.getPhone();
        if (phone == null) {
            Intrinsics.throwNpe();
        }
        presenter2.sendMobileCode2(3, phone, 0, this.activity.getUid());
    }

    @Override
    public void call(Object aVoid) {
        onSendCodeClicked((Void) aVoid);
    }
}
