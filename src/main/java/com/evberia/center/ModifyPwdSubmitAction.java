/*
 * Submits a password change only when both password fields are filled and identical.
 */
package com.evberia.center;

import android.text.TextUtils;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import kotlin.text.StringsKt;
import rx.functions.Action1;

//确定
final class ModifyPwdSubmitAction<T> implements Action1<Void> {

    final ModifyPwdActivity activity;

    ModifyPwdSubmitAction(ModifyPwdActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {

        // The two field values are stored on the activity through setPhoneNumber and
        // setVerifyCode, and the check and the presenter read them back from there.
        activity.setPhoneNumber(((MyEditText) activity.findView(R.id.etModifyPwdOne)).getText().toString());
        activity.setVerifyCode(((MyEditText) activity.findView(R.id.etModifyPwdTwo)).getText().toString());

        // The comparison is case-sensitive, so abc and ABC differ; an empty field or a mismatch
        // shows the phone_and_code string instead.
        if (!TextUtils.isEmpty(activity.getPhoneNumber()) && !TextUtils.isEmpty(activity.getVerifyCode()) && StringsKt.equals(activity.getPhoneNumber(), activity.getVerifyCode(), false)) {
            activity.getPresenter3().changePassword(activity.getPhoneNumber(), activity.getVerifyCode());
        } else {
            activity.showContent(activity.getResources().getString(R.string.phone_and_code), true);
        }
    }

}
