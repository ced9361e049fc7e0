/*
 * Rx action that closes the special detail activity each time its source emits, ignoring the
 * emitted Void value.
 */
package com.evberia.special;

final class FinishAction<T> implements rx.functions.Action1 {
    final SpecialDetailActivity activity;

    FinishAction(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    public final void finishActivity(Void _activity) {
        activity.finish();
    }

    @Override
    public void call(Object _activity) {
        finishActivity((Void) _activity);
    }
}
