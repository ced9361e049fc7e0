/*
 * Shared no-op error handler: call casts to Throwable, and ignoreError drops it, so an error that
 * reaches it is neither shown nor rethrown.
 */
package com.evberia.center;

import rx.functions.Action1;

final class IgnoreErrorAction<T> implements Action1 {
    public static final com.evberia.center.IgnoreErrorAction INSTANCE = new com.evberia.center.IgnoreErrorAction();

    public final void ignoreError(Throwable it) {
    }

    @Override
    public void call(Object value) {
        this.ignoreError((Throwable) value);
    }

}
