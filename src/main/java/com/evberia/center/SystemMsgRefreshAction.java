/*
 * Restarts the message list from its initial load by calling refresh on the activity's presenter
 * whenever the event fires.
 */
package com.evberia.center;

import rx.functions.Action1;

final class SystemMsgRefreshAction<T> implements Action1<Object> {

    final SystemMsgActivity activity;

    SystemMsgRefreshAction(SystemMsgActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        activity.getPresenter5().refresh();
    }

}
