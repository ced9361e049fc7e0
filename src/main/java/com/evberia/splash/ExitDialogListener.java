/*
 * Handles the cancel-labelled positive button of SplashActivity's permission dialog by closing the
 * splash screen.
 */
package com.evberia.splash;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    ExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which){
        // Reports the click to VdsAgent, dismisses the dialog, then finishes SplashActivity
        // without opening any other screen.
        VdsAgent.onClick(this, (DialogInterface) dialog, which);
        dialog.dismiss();
        this.activity.finish();
    }
}
