/*
 * Provides one shared dialog button listener that reports the click to VdsAgent and then dismisses
 * the dialog; it holds no state, so the single instance can serve any dialog.
 */
package com.evberia.push;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    private static final DismissClickListener instance = new DismissClickListener();
    private DismissClickListener(){}

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
    }
}
