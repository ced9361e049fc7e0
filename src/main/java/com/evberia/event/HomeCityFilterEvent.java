/*
 * Pairs a city name with an AuctionTab; the constructor always overwrites the PREVIEW default.
 */
package com.evberia.event;

import com.evberia.home.auction.AuctionTab;

/**
 * 首页拍卖会城市搜索监听
 */
@SuppressWarnings("all")
public class HomeCityFilterEvent {
    public String city;
    public AuctionTab index = AuctionTab.PREVIEW;

    public HomeCityFilterEvent(String city, AuctionTab index) {
        this.city = city;
        this.index = index;
    }
}
