/*
 * Rx error callback that sends a Throwable to the presenter of the search presenter's fragment,
 * the same way FragmentErrorSubscriber does. If no fragment is attached, a NullPointerException is
 * thrown instead of forwarding the error.
 */
package com.evberia.search;

import com.evberia.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class HistoryErrorSubscriber<T> implements Action1 {
    final SearchPresenter presenter;

    HistoryErrorSubscriber(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public final void handleError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        BaseFragment fragment = this.presenter.getFragment();
        if (fragment == null) {
            Intrinsics.throwNpe();
        }
        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object obj) {
        handleError((Throwable) obj);
    }
}
