package com.evberia.splash;

/**
 * Error handler for the splash ad request, kept as a single shared instance.
 */
final class IgnoreErrorAction<T> implements rx.functions.Action1 {
    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();


    public final void  accept(Throwable throwable) {
        // Errors of the splash ad request are ignored.
    }

    @Override
    public void call(Object o) {
        accept((Throwable) o);
    }
}
