/*
 * Resets the etPhone field to empty text on each emission; call only accepts the null that a Void
 * stream carries, as any other value fails the cast.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ClearPhoneAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void clearPhone(Void it) {
        ((MyEditText) activity.findViewById(R.id.etPhone)).setText((CharSequence) "");
    }


    ClearPhoneAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.clearPhone((Void) value);
    }
}
