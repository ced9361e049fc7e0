/*
 * Action on the verification screen that requests a mobile code through the account presenter. It
 * passes the activity's type, mobile number and uid, each read when the action runs, with a fixed
 * 0 as the third argument.
 */
package com.evberia.center;

import rx.functions.Action1;

final class SendVerifyCodeAction<T> implements Action1 {
    SendVerifyCodeAction(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    public final void sendVerifyCode(Void ignored) {
        AccountPresenter presenter = this.activity.getAccountPresenter();
        int type = this.activity.getType();
        String mobile = this.activity.getMobile();
        presenter.sendMobileCode2(type, mobile, 0, this.activity.getUid());
    }

    @Override
    public void call(Object value) {
        this.sendVerifyCode((Void) value);
    }

    final VerifyPhoneActivity activity;
}
