/*
 * Shared, stateless Rx callback that takes a BaseModelImpl response and discards it; a value of
 * any other type fails the cast in call.
 */
package com.evberia.art;

import com.evberia.model.BaseModelImpl;

import rx.functions.Action1;

final class EmptyModelAction<T> implements Action1 {
    public static final EmptyModelAction INSTANCE = new EmptyModelAction();

    // The response is deliberately ignored.
    public final void handleResponse(BaseModelImpl response) {
    }


    @Override
    public void call(Object o) {
        handleResponse((BaseModelImpl) o);
    }

}
