/*
 * Shows the loading indicator when a system-message request starts, but only for an INIT load.
 */
package com.evberia.center;

import com.evberia.utils.LoadState;

import rx.functions.Action0;

//开始加载
final class SystemMsgStartAction implements Action0 {

    final SystemMsgPresenter presenter;
    final LoadState type;

    SystemMsgStartAction(SystemMsgPresenter presenter, LoadState type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public final void call() {
        // Calling equals on the constant means a null type also counts as not INIT.
        if (LoadState.INIT.equals(type)) {
            presenter.getView().showLoading();
        }
    }

}
