/*
 * Carries an AuctionTab; the constructor always replaces the PREVIEW default, even with null.
 */
package com.evberia.event;

import com.evberia.home.auction.AuctionTab;

/**
 * 拍卖会刷新
 */
@SuppressWarnings("all")
public class HomeAuctionRefreshEvent {

    public AuctionTab index = AuctionTab.PREVIEW;

    public HomeAuctionRefreshEvent(AuctionTab index) {
        this.index = index;
    }

}
