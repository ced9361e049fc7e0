/*
 * Click listener for the action sheet's parent_view background, built only through create. Each
 * click goes first to VdsAgent.onClick, and then ActionSheetPopup.dismissFromBackground closes the
 * popup.
 */
package com.evberia.view;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BackgroundDismissListener implements View.OnClickListener {
    private final ActionSheetPopup popup;

    private BackgroundDismissListener(ActionSheetPopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(ActionSheetPopup popup) {
        return new BackgroundDismissListener(popup);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        popup.dismissFromBackground(v);
    }
}
