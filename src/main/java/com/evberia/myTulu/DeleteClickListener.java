/*
 * Positive-button handler of the delete-confirmation dialog that sends the comma-joined art codes
 * to the dirs presenter's deleteCollection, then dismisses the dialog.
 */
package com.evberia.myTulu;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmAction confirmAction;
    /**
     * Filled by DeleteConfirmAction before the dialog is shown and read once, as a String, when
     * the user confirms.
     */
    final StringBuffer selectedNames;

    DeleteClickListener(DeleteConfirmAction confirmAction, StringBuffer selectedNames) {
        this.confirmAction = confirmAction;
        this.selectedNames = selectedNames;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        // The click is reported to VdsAgent before any handling.
        VdsAgent.onClick(this, dialog, which);
        MyTuluDirsPresenter presenter = this.confirmAction.fragment.getDirsPresenter();

        presenter.deleteCollection(String.valueOf(this.selectedNames));
        dialog.dismiss();
    }
}
