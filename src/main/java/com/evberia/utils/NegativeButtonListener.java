/*
 * A click handler for the dialog's negative text view. At click time it reads
 * builder.negativeListener and, if one is set, forwards the dialog with the clicked view's id as
 * the which argument. With no listener, the click does nothing and the dialog stays open.
 */
package com.evberia.utils;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NegativeButtonListener implements View.OnClickListener {
    final CommonDialogBuilder builder;
    final AlertDialog dialog;

    NegativeButtonListener(CommonDialogBuilder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, v.getId());
        }
    }
}
