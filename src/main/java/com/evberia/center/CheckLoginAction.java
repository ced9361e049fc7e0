/*
 * Click action that depends on login state: a logged-in user makes the fragment fetch its banner
 * token, and anyone else is sent to the login screen.
 */
package com.evberia.center;

import android.content.Context;

import com.evberia.app.LocalCache;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class CheckLoginAction<T> implements Action1<Object> {
    CheckLoginAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        // Login state is read from LocalCache on every call, so a login made elsewhere applies to
        // the next click.
        boolean loggedIn = LocalCache.isLoggedIn();
        if (loggedIn) {
            this.fragment.fetchBannerToken();
        } else {
            BaseActivity mActivity = CenterFragment.getBasePresenter(this.fragment);
            ActivityNavigator.openLogin((Context) mActivity);
        }

    }

    final CenterFragment fragment;
}
