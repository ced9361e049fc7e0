package com.evberia.splash;

import android.app.Activity;
import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Confirm button of the permission dialog: closes the dialog and asks for the two permissions
 * again; the result goes to the same PermissionResultAction as the first request.
 */
final class PermissionDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    PermissionDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, (DialogInterface) dialog, which);
        // The dialog is closed first, so it is gone whatever the permission result.
        dialog.dismiss();
        // These must be the same two permissions as the first request, because
        // PermissionResultAction handles both alike.
        new com.tbruyelle.rxpermissions.RxPermissions((Activity) this.activity)
                .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
                .subscribe((rx.functions.Action1) (new PermissionResultAction(this.activity)));
    }
}
