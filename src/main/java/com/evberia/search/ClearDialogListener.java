/*
 * Handles the confirm click of the clear-history dialog. It reaches the fragment through its
 * parent ClearCallback and asks that fragment's SearchPresenter to clear history. With no
 * presenter set nothing is cleared, but the dialog is still dismissed.
 */
package com.evberia.search;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ClearDialogListener implements DialogInterface.OnClickListener {
    final ClearCallback parent;

    ClearDialogListener(ClearCallback parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        SearchPresenter presenter = this.parent.fragment.getSearchPresenter();
        if (presenter != null) {
            presenter.clearHistory();
        }

        dialog.dismiss();
    }
}
