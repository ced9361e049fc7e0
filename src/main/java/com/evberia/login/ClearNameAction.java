/*
 * Empties the etName field whenever its Rx stream emits; the cast to Void in call lets only a null
 * value through without a ClassCastException.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ClearNameAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void clearName(Void it) {
        ((MyEditText) activity.findViewById(R.id.etName)).setText((CharSequence) "");
    }


    ClearNameAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.clearName((Void) value);
    }
}
