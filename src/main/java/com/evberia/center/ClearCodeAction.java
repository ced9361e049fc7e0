/*
 * Empties the etModifyCode field of the ModifyPhoneActivity on each Void event, ignoring the
 * value.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ClearCodeAction<T> implements rx.functions.Action1 {
    final ModifyPhoneActivity activity;

    ClearCodeAction(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * setText fires any TextWatcher attached to the field, so listeners see the empty text.
     */
    public final void clearCode(Void it) {
        ((MyEditText) this.activity.findCachedView(R.id.etModifyCode)).setText("");
    }

    @Override
    public void call(Object aVoid) {
        clearCode((Void) aVoid);
    }
}
