/*
 * Clears the username field, etModifyName, whenever the bound event fires; the emitted Void value
 * is ignored.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

//清空输入框
final class ModifyUserNameClearAction<T> implements Action1<Void> {

    final ModifyUserNameActivity activity;

    ModifyUserNameClearAction(ModifyUserNameActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        ((MyEditText) activity.findView(R.id.etModifyName)).setText("");
    }

}
