/*
 * Error callback of the username change request, which passes any failure to the hosting
 * activity's presenter for common error handling.
 */
package com.evberia.center;

import rx.functions.Action1;

//加载失败
final class ChangeUsernameErrorAction<T> implements Action1<Throwable> {

    final ChangeUsernamePresenter presenter;

    ChangeUsernameErrorAction(ChangeUsernamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        presenter.getBaseActivity().getPresenter().handleError(throwable);
    }

}
