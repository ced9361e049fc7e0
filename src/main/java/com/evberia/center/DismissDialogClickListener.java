/*
 * Dialog button listener for a CenterFragment: it passes the click to VdsAgent.onClick, closes the
 * dialog, then has the fragment compute its cache size again so the label shows the current value.
 */
package com.evberia.center;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {


     DismissDialogClickListener(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
        fragment.computeCacheSize();
    }

    final CenterFragment fragment;
}
