/*
 * Click handler that opens the login screen with the BaseActivity that MainFindFragment.Companion
 * resolves for the fragment. The Void click value is unused.
 */
package com.evberia.find;

import android.content.Context;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;

final class LoginAction implements rx.functions.Action1 {
    public final void onLoginClick(Void it) {
        BaseActivity activity = MainFindFragment.Companion.activityOf(this.fragment);
        ActivityNavigator.openLogin((Context) activity);
    }

    public void call(Object o) {
        onLoginClick((Void) o);
    }

    LoginAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }

    final MainFindFragment fragment;
}
