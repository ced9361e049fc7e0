/*
 * Runs when the username request is subscribed, and shows the view's loading indicator.
 */
package com.evberia.center;

import rx.functions.Action0;

//开始加载
final class ChangeUsernameStartAction implements Action0 {

    final ChangeUsernamePresenter presenter;

    ChangeUsernameStartAction(ChangeUsernamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getView().showLoading();
    }

}
