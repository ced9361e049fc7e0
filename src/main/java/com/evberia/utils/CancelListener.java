/*
 * A single shared, stateless dialog click handler: it reports the click to VdsAgent and then
 * dismisses the dialog it was called for. It holds no per-dialog state, so one instance serves any
 * number of dialogs.
 */
package com.evberia.utils;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CancelListener implements DialogInterface.OnClickListener {

    private static final CancelListener instance = new CancelListener();

    private CancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    @Instrumented
    public void onClick(final DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();

    }
}
