/*
 * Rx action that ignores its emitted value and has CenterFragment's static refreshUserInfo reload
 * the user data for this fragment.
 */
package com.evberia.center;

import rx.functions.Action1;

final class ReloadAction<T> implements Action1<Object> {
    ReloadAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        CenterFragment.refreshUserInfo(fragment);
    }

    final CenterFragment fragment;
}
