/*
 * Rx error callback that sends a failed stream's Throwable to the presenter of the search
 * presenter's fragment. That presenter decides how the error is shown. A null fragment throws a
 * NullPointerException, so the error is never forwarded in that case.
 */
package com.evberia.search;

import com.evberia.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class FragmentErrorSubscriber<T> implements Action1 {
    final SearchPresenter presenter;

    FragmentErrorSubscriber(SearchPresenter presenter) {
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
