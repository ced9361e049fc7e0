/*
 * Runs when the auction request is subscribed and shows the loading view only for INIT loads;
 * HomeAuctionSuccessAction hides it again for the same load type.
 */
package com.evberia.home.auction;

import com.evberia.utils.LoadState;

final class HomeAuctionInitAction implements rx.functions.Action0 {

    final AuctionListPresenter presenter;
    final LoadState loadType;
    HomeAuctionInitAction(AuctionListPresenter presenter, LoadState loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
    }

    @Override
    public final void call() {
        if (loadType == LoadState.INIT) {
            presenter.getCommonView().showLoading();
        }

    }
}
