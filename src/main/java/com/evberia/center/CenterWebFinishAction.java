/*
 * Closes the CenterWebActivity each time a Void event arrives; the emitted value itself is
 * ignored.
 */
package com.evberia.center;

final class CenterWebFinishAction<T> implements rx.functions.Action1 {
    final CenterWebActivity activity;

    CenterWebFinishAction(CenterWebActivity activity) {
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
