/*
 * Closes the username page by finishing ModifyUserNameActivity whenever its bound event fires.
 */
package com.evberia.center;

import rx.functions.Action1;

//关闭页面
final class ModifyUserNameFinishAction<T> implements Action1<Void> {

    final ModifyUserNameActivity activity;

    ModifyUserNameFinishAction(ModifyUserNameActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        activity.finish();
    }

}
