/*
 * Stateless error callback that discards any throwable, for requests whose failure needs no
 * reaction; the single INSTANCE is shared by all callers.
 */
package com.evberia.search.organ;

import rx.functions.Action1;

    final class NoOpErrorHandler<T> implements Action1 {
        public final void ignoreError( Throwable throwable) {
        }

        @Override
        public void call(Object o) {
            ignoreError((Throwable) o);
        }


        NoOpErrorHandler() {
        }

        public   static final  NoOpErrorHandler INSTANCE  = new NoOpErrorHandler();
    }
