/*
 * Success callback for the auction list request: for INIT loads it first hides the loading view
 * that HomeAuctionInitAction showed, then hands the reply to AuctionListPresenter.handleResponse.
 */
package com.evberia.home.auction;

import com.evberia.utils.LoadState;
import com.evberia.model.entity.HomeAuctionDetailInfo;

import org.jetbrains.annotations.NotNull;

final class HomeAuctionSuccessAction<T> implements rx.functions.Action1 {

    final AuctionListPresenter presenter;
    final LoadState loadType;
    HomeAuctionSuccessAction(AuctionListPresenter presenter, LoadState loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
    }

    public final void onSuccess(@NotNull HomeAuctionDetailInfo response) {
        if (loadType == LoadState.INIT) {
            presenter.getCommonView().hideLoading();
        }

        presenter.handleResponse(response, loadType);
    }

    @Override
    public void call(Object value) {
        // A value that is not a HomeAuctionDetailInfo fails here with a ClassCastException.
        onSuccess((HomeAuctionDetailInfo) value);
    }
}
