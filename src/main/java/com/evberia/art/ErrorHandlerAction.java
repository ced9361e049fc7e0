/*
 * Rx error callback that passes each Throwable to the handleError of the presenter belonging to
 * the owner's base activity.
 */
package com.evberia.art;

import rx.functions.Action1;

final class ErrorHandlerAction<T> implements Action1 {
    final ArtDetailPresenter owner;

    ErrorHandlerAction(ArtDetailPresenter owner_) {
        owner = owner_;
    }

    public final void handleError(Throwable throwable) {
        owner.getBaseActivity().getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }
}
