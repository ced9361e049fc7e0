/*
 * Shared singleton error callback with an empty body, so any Throwable passed to it is discarded
 * without logging or rethrowing.
 */
package com.evberia.find;

final class IgnoreErrorAction implements rx.functions.Action1<Throwable> {
    public final void ignoreError(Throwable throwable) {
    }

    public void call(Throwable o) {
        ignoreError(o);
    }

    public static final IgnoreErrorAction INSTANCE;

    static {
        IgnoreErrorAction instance = new IgnoreErrorAction();
        INSTANCE = instance;
    }
}
