/*
 * Shared, stateless Rx error callback that discards any Throwable; a value of another type fails
 * the cast in call.
 */
package com.evberia.art;

import rx.functions.Action1;

final class EmptyErrorAction<T> implements Action1 {
    public static final EmptyErrorAction INSTANCE = new EmptyErrorAction();

    // Errors are deliberately ignored.
    public final void handleError(Throwable throwable) {
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

}
