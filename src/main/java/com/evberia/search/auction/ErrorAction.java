/*
 * Error callback for a search request: it clears the view's loading state, closes the pending page
 * load as empty with no more pages, and hands the throwable to the base fragment's presenter for
 * handling.
 */
package com.evberia.search.auction;

import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.PagedLoader;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class ErrorAction<T> implements Action1 {
    final SearchResultPresenter owner;

    ErrorAction(SearchResultPresenter owner) {
        this.owner = owner;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        SearchResultView view1 = this.owner.getResultView();
        if (view1 != null) {
            view1.setLoading(false);
        }
        // Unlike the view, the pager and base fragment are required here; if either is null, a
        // NullPointerException is thrown before the error is handled.
        PagedLoader pagedLoader = this.owner.getPager();
        if (pagedLoader == null) {
            Intrinsics.throwNpe();
        }
        // Null data with hasMore false ends the current load, so the pager can accept later
        // requests.
        pagedLoader.completeLoad(null, false);
        BaseFragment baseFragment = this.owner.getBaseFragment();
        if (baseFragment == null) {
            Intrinsics.throwNpe();
        }
        baseFragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}
