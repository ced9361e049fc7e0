/*
 * Rx action that closes the verification activity when its stream emits. Because call casts to
 * Void, only a null emission gets through without a ClassCastException.
 */
package com.evberia.center;

import rx.functions.Action1;

final class VerifyPhoneFinishAction<T> implements Action1 {
    VerifyPhoneFinishAction(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void finishActivity(Void ignored) {
        this.activity.finish();
    }

    @Override
    public void call(Object value) {
        this.finishActivity((Void) value);
    }

    final VerifyPhoneActivity activity;
}
