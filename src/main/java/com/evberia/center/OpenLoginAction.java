/*
 * Click action that ignores its value and opens the login screen, using the fragment's host
 * BaseActivity from CenterFragment.getBasePresenter as the Context.
 */
package com.evberia.center;

import android.content.Context;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class OpenLoginAction<T> implements Action1<Object> {

     OpenLoginAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        BaseActivity mActivity = CenterFragment.getBasePresenter(fragment);
        ActivityNavigator.openLogin((Context) mActivity);
    }

    final CenterFragment fragment;
}
