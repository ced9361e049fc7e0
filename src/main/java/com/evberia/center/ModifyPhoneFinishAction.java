/*
 * Finishes the ModifyPhoneActivity each time a Void event arrives; the emitted value is ignored.
 */
package com.evberia.center;

final class ModifyPhoneFinishAction<T> implements rx.functions.Action1 {
    final ModifyPhoneActivity activity;

    ModifyPhoneFinishAction(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void finishActivity(Void it) {
        this.activity.finish();
    }

    @Override
    public void call(Object aVoid) {
        finishActivity((Void) aVoid);
    }
}
