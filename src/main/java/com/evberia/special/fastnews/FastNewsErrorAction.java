/*
 * Routes the throwable of a failed fast-news request to handleError on the presenter of the
 * FastNewsPresenter's activity.
 */
package com.evberia.special.fastnews;

import rx.functions.Action1;

class FastNewsErrorAction implements Action1<Throwable> {
    final FastNewsPresenter presenter;

    FastNewsErrorAction(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        presenter.getActivity().getPresenter().handleError(throwable);
    }
}
