/*
 * Click action that asks the activity's presenter to send a sound code, with argument 1, to the
 * activity's current phone.
 */
package com.evberia.center;

import rx.functions.Action1;

final class ModifyPhoneSendCodeAction2<T> implements Action1<Void> {

    final ModifyPhoneActivity activity;

    ModifyPhoneSendCodeAction2(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        activity.getPresenter2().sendSoundCode2(1, activity.getPhone());
    }

}
