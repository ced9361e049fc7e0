/*
 * Clears the confirm password field, etModifyPwdTwo, whenever the bound event fires; the emitted
 * Void value is ignored.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

//清空确认密码输入框
final class ModifyPwdClearTwoAction<T> implements Action1<Void> {

    final ModifyPwdActivity activity;

    ModifyPwdClearTwoAction(ModifyPwdActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        ((MyEditText) activity.findView(R.id.etModifyPwdTwo)).setText("");
    }

}
