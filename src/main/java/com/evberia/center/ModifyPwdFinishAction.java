/*
 * Closes the password page by finishing ModifyPwdActivity whenever its bound event fires.
 */
package com.evberia.center;

import rx.functions.Action1;

final class ModifyPwdFinishAction<T> implements Action1<Void> {

    final ModifyPwdActivity activity;

    ModifyPwdFinishAction(ModifyPwdActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        activity.finish();
    }

}
