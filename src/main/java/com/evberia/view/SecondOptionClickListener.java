/*
 * Click listener for the action sheet's second option, created with the popup and a caller
 * listener that may be null. Each click is passed to VdsAgent.onClick and then to
 * ActionSheetPopup.handleSecondOption, which runs the listener if present and dismisses the sheet.
 */
package com.evberia.view;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SecondOptionClickListener implements View.OnClickListener {
    private final ActionSheetPopup popup;
    private final View.OnClickListener listener;

    private SecondOptionClickListener(ActionSheetPopup popup, View.OnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    public static View.OnClickListener create(ActionSheetPopup popup, View.OnClickListener listener) {
        return new SecondOptionClickListener(popup, listener);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        popup.handleSecondOption(listener, v);
    }
}
