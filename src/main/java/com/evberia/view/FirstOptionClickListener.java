/*
 * Click listener for the action sheet's first option, built only through create with the popup and
 * the caller's listener, which may be null. Each click goes to VdsAgent.onClick and then to
 * ActionSheetPopup.handleFirstOption, which runs that listener and dismisses.
 */
package com.evberia.view;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FirstOptionClickListener implements View.OnClickListener {
    private final ActionSheetPopup popup;
    private final View.OnClickListener listener;

    private FirstOptionClickListener(ActionSheetPopup popup, View.OnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    public static View.OnClickListener create(ActionSheetPopup popup, View.OnClickListener listener) {
        return new FirstOptionClickListener(popup, listener);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        popup.handleFirstOption(listener, v);
    }
}
