/*
 * Success callback of a system-message page request: it hides the loading indicator for an INIT
 * load, matching the start action, then passes the response to the presenter.
 */
package com.evberia.center;

import com.evberia.model.entity.SystemMsgInfo;
import com.evberia.utils.LoadState;

import rx.functions.Action1;

//加载成功
final class SystemMsgSuccessAction<T> implements Action1<SystemMsgInfo> {

    final SystemMsgPresenter presenter;
    final LoadState type;

    SystemMsgSuccessAction(SystemMsgPresenter presenter, LoadState type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public final void call(SystemMsgInfo systemMsgInfo) {
        if (LoadState.INIT.equals(type)) {
            presenter.getView().hideLoading();
        }
        presenter.onMessagesLoaded(systemMsgInfo);
    }

}
