/*
 * Requests a voice code through requestSoundCode with type 1 for the number in etPhone, storing it
 * through setVerifyCode first, as MobileCodeAction does.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

final class VoiceCodeAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void sendVoiceCode(Void it) {
        activity.setVerifyCode(((MyEditText) activity.findViewById(R.id.etPhone)).getText().toString());
        LoginPresenter presenter = activity.getLoginPresenter();

        String tel = activity.getVerifyCode();

        presenter.requestSoundCode(1, tel);
    }


    VoiceCodeAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.sendVoiceCode((Void) value);
    }
}
