package com.evberia.find;

/**
 * Stateless error handler that swallows the throwable; one shared INSTANCE is enough.
 */
final class IgnoreErrorAction<T> implements rx.functions.Action1 {
    public final void ignoreError(Throwable throwable) {
    }

    public void call(Object o) {
        ignoreError((Throwable) o);
    }

    public static final IgnoreErrorAction INSTANCE;

    static {
        IgnoreErrorAction instance = new IgnoreErrorAction();
        INSTANCE = instance;
    }
}
