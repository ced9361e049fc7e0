/*
 * Opens the forgot-password screen through ActivityNavigator.openForgetPwd, with the login
 * activity as Context, on each null Void emission.
 */
package com.evberia.login;

import android.content.Context;

import com.evberia.utils.ActivityNavigator;

final class OpenPageAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void openPage(Void it) {
        ActivityNavigator.openForgetPwd((Context) activity);
    }

    OpenPageAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.openPage((Void) value);
    }
}
