/*
 * Empties the etModifyPhoneNum field of the ModifyPhoneActivity on each Void event, ignoring the
 * emitted value.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class ClearPhoneAction<T> implements rx.functions.Action1 {
    final ModifyPhoneActivity activity;

    ClearPhoneAction(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * setText fires any TextWatcher attached to this field, so listeners react to the now empty
     * phone text.
     */
    public final void clearPhone(Void it) {
        ((MyEditText) this.activity.findCachedView(R.id.etModifyPhoneNum)).setText("");
    }

    @Override
    public void call(Object aVoid) {
        clearPhone((Void) aVoid);
    }
}
