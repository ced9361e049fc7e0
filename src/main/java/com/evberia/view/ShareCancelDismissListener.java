/*
 * Click listener for the share sheet's cancel view, built only through create. Each click goes
 * first to VdsAgent.onClick, and then ShareSheetPopup.dismissFromCancel closes the popup.
 */
package com.evberia.view;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareCancelDismissListener implements View.OnClickListener {
    private final ShareSheetPopup popup;

    private ShareCancelDismissListener(ShareSheetPopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(ShareSheetPopup popup) {
        return new ShareCancelDismissListener(popup);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        popup.dismissFromCancel(v);
    }
}
