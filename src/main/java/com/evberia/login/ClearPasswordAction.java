/*
 * Clears the etPassword field each time its stream emits. Because call casts to Void, the emitted
 * value must be null or the cast throws.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ClearPasswordAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void clearPassword(Void it) {
        ((MyEditText) activity.findViewById(R.id.etPassword)).setText((CharSequence) "");
    }


    ClearPasswordAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.clearPassword((Void) value);
    }
}
