/*
 * Rx error callback shared through the single INSTANCE; it accepts any Throwable and does nothing,
 * so the errors it receives are dropped silently.
 */
package com.evberia.city;

import rx.functions.Action1;

final class IgnoreErrorAction<T> implements Action1 {

    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    public final void onError(Throwable it) {
        // errors are ignored
    }

    @Override
    public void call(Object error) {
        this.onError((Throwable) error);
    }

    IgnoreErrorAction() {
    }
}
