/*
 * Pairs an AuctionTab with a list of CityItemInfo held by reference.
 */
package com.evberia.event;

import com.evberia.home.auction.AuctionTab;
import com.evberia.model.entity.CityItemInfo;

import java.util.List;

/**
 * 首页城市列表监听
 */
@SuppressWarnings("all")
public class HomeCityListEvent {
    /**
     * The only constructor overwrites this PREVIEW default, possibly with null.
     */
    public AuctionTab index = AuctionTab.PREVIEW;
    public List<CityItemInfo> cityList;

    public HomeCityListEvent(AuctionTab index, List<CityItemInfo> cityList) {
        this.index = index;
        this.cityList = cityList;
    }
}
