/*
 * Rx callback that finishes the CenterInfoActivity it holds each time it receives an item; the
 * Void payload is ignored.
 */
package com.evberia.center;

final class FinishAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    public final void onFinish(Void v) {
        this.activity.finish();
    }

    @Override
    public void call(Object value) {
        onFinish((Void) value);
    }

    FinishAction(CenterInfoActivity activity) {
        this.activity = activity;
    }
}
