/*
 * Click listener for the action sheet's cancel view, built only through create. Each click goes
 * first to VdsAgent.onClick, and then ActionSheetPopup.dismissFromCancel closes the popup.
 */
package com.evberia.view;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CancelDismissListener implements View.OnClickListener {
    private final ActionSheetPopup popup;

    private CancelDismissListener(ActionSheetPopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(ActionSheetPopup popup) {
        return new CancelDismissListener(popup);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        popup.dismissFromCancel(v);
    }
}
