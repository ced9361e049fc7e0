/*
 * Dialog button handler on the modify-phone screen. It requests a type 4 code for the phone
 * already stored on the activity, then dismisses the dialog.
 */
package com.evberia.center;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import kotlin.jvm.internal.Intrinsics;

final class ModifyPhoneDialogListener implements DialogInterface.OnClickListener {
    final ModifyPhoneActivity activity;

    ModifyPhoneDialogListener(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        // Reports the click to the GrowingIO agent before the handler's own work.
        VdsAgent.onClick(this, dialog, which);
        AccountPresenter presenter2 = this.activity.getPresenter2();
        if (presenter2 == null) {
            Intrinsics.throwNpe();
        }
        // The phone is not read from the input here. It must already be stored, for example by the
        // send-code or submit action, or this check throws.
        String phone = this.activity.getPhone();
        if (phone == null) {
            Intrinsics.throwNpe();
        }
        // dismiss runs only if building the request returns without throwing.
        presenter2.sendMobileCode2(4, phone, 0, this.activity.getUid());
        dialog.dismiss();
    }
}
