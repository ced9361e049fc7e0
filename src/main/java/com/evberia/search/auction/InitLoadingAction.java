/*
 * Runs when the search request is subscribed, and shows the full loading indicator only for the
 * first load; refresh and load-more requests show nothing here.
 */
package com.evberia.search.auction;

import com.evberia.utils.LoadState;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action0;

final class InitLoadingAction implements Action0 {
    final SearchResultPresenter owner;

    final LoadState mode;

    InitLoadingAction(SearchResultPresenter owner, LoadState mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void call() {
        if (Intrinsics.areEqual(this.mode, LoadState.INIT)) {
            SearchResultView view = this.owner.getResultView();
            // In INIT mode the result view must be set, or a NullPointerException is thrown.
            if (view == null) {
                Intrinsics.throwNpe();
            }
            view.showLoading();
        }
    }
}
