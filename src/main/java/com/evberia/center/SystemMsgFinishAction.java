/*
 * Closes the system message page by finishing SystemMsgActivity whenever its bound event fires.
 */
package com.evberia.center;

import rx.functions.Action1;

final class SystemMsgFinishAction<T> implements Action1<Void> {

    final SystemMsgActivity activity;

    SystemMsgFinishAction(SystemMsgActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        activity.finish();
    }

}
