/*
 * Confirm-button listener for the exit dialog that ShowExitDialogAction builds. It reaches the
 * fragment through that action, has the fragment's update-helper presenter log out, and then
 * dismisses the dialog.
 */
package com.evberia.center;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
     ExitConfirmClickListener(ShowExitDialogAction outer) {
        this.outer = outer;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        DetailPresenter presenter = outer.fragment.getUpdateHelper();
        presenter.logout();
        dialog.dismiss();
    }

    final ShowExitDialogAction outer;
}
