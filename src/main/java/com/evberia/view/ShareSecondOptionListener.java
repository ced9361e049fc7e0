/*
 * Click listener for the share sheet's second option, built only through create with the popup and
 * a caller listener that may be null. Each click goes to VdsAgent.onClick and then to
 * ShareSheetPopup.handleSecondOption, which runs that listener and dismisses.
 */
package com.evberia.view;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareSecondOptionListener implements View.OnClickListener {
    private final ShareSheetPopup popup;
    private final View.OnClickListener listener;

    private ShareSecondOptionListener(ShareSheetPopup popup, View.OnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    public static View.OnClickListener create(ShareSheetPopup popup, View.OnClickListener listener) {
        return new ShareSecondOptionListener(popup, listener);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        popup.handleSecondOption(listener, v);
    }
}
