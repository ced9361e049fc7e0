/*
 * Reads the new username field and stores it on the activity, then sends it to the presenter, or
 * shows a prompt when it is empty.
 */
package com.evberia.center;

import android.text.TextUtils;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

//提交新用户名
final class ModifyUserNameSubmitAction<T> implements Action1<Void> {

    final ModifyUserNameActivity activity;

    ModifyUserNameSubmitAction(ModifyUserNameActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        activity.setNewUsername(((MyEditText) activity.findView(R.id.etModifyName)).getText().toString());
        // TextUtils.isEmpty rejects only an empty string, so a name made only of spaces is still
        // sent.
        if (!TextUtils.isEmpty(activity.getNewUsername())) {
            activity.getPresenter4().changeUsername2(activity.getNewUsername());
        } else {
            activity.showMessage(activity.getString(R.string.pleace_input_username));
        }
    }

}
