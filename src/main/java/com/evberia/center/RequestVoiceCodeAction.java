/*
 * Action on the verification screen that asks the account presenter for a voice code for the
 * activity's mobile number. The number is read when the action runs, so later edits are used.
 */
package com.evberia.center;

import rx.functions.Action1;

final class RequestVoiceCodeAction<T> implements Action1 {
    RequestVoiceCodeAction(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void requestVoiceCode(Void ignored) {
        AccountPresenter presenter = this.activity.getAccountPresenter();
        String mobile = this.activity.getMobile();
        presenter.sendSoundCode2(1, mobile);
    }

    @Override
    public void call(Object value) {
        this.requestVoiceCode((Void) value);
    }

    final VerifyPhoneActivity activity;
}
