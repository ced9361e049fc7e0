/*
 * Error callback for the auction list request: marks the pager's load as complete with a null list
 * and hasMore true, then passes the throwable to handleError on the fragment's presenter.
 */
package com.evberia.home.auction;

import org.jetbrains.annotations.NotNull;

final class HomeAuctionErrorAction<T> implements rx.functions.Action1 {

    final AuctionListPresenter presenter;
    HomeAuctionErrorAction(AuctionListPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onError(@NotNull Throwable throwable) {
        presenter.getPager().completeLoad(null, true);
        presenter.getBaseFragment().getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        onError((Throwable) value);
    }
}
