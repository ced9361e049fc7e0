/*
 * Ties one PushMessage to a dialog's confirm button. The static factory captures the handler and
 * the message. Each click is reported to VdsAgent and then handed to the handler's
 * onDialogConfirm, which dismisses the dialog and acts on the captured message.
 */
package com.evberia.push;

import android.content.DialogInterface;

import com.evberia.model.PushMessage;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PushDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private final PushDialogHandler owner;
    private final PushMessage message;

    private PushDialogClickListener(PushDialogHandler owner, PushMessage message){
        this.owner = owner;
        this.message = message;
    }

    public static DialogInterface.OnClickListener create(PushDialogHandler owner, PushMessage message) {
        return new PushDialogClickListener(owner, message);
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        owner.onDialogConfirm(message, dialog, which);
    }
}
