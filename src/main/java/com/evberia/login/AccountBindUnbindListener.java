/*
 * Dialog click handler that sends a mobile code request through the bind presenter with type 4,
 * the activity's phone, the getThirdType value and the uid, then dismisses the dialog.
 */
package com.evberia.login;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AccountBindUnbindListener implements DialogInterface.OnClickListener {

    final AccountBindActivity activity;

    AccountBindUnbindListener(AccountBindActivity activity) {
        this.activity = activity;
    }


    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        BindPresenter presenter = activity.getBindPresenter();

        // The which argument is never read, so every button that reports to this listener ends the
        // same way.
        String phone = activity.getPhone();

        presenter.sendMobileCode3(4, phone, activity.getThirdType(), Integer.valueOf(activity.getUid()));
        dialog.dismiss();
    }
}
