/*
 * Opens the phone dialer with the activity's token as the number, first storing the
 * include_server_phone string as the token when the token is null or empty.
 */
package com.evberia.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.Welbevel.R;

final class ForgetPwdDialAction implements rx.functions.Action1 {

    final ForgetPwdActivity activity;

    ForgetPwdDialAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onDial(Void it) {
        // fall back to the default contact number when none is set
        if (TextUtils.isEmpty((CharSequence) activity.getToken())) {
            activity.setToken(activity.getResources().getString(R.string.include_server_phone));
        }

        // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.getToken()));
        activity.startActivity(intent);
    }

    @Override
    public void call(Object value) {
        onDial((Void) value);
    }
}
