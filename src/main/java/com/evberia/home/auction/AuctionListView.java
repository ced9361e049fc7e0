package com.evberia.home.auction;

import com.evberia.contract.PageView;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.CityItemInfo;
import com.evberia.model.entity.HomeBannerItemInfo;
import com.evberia.utils.LoadState;

import java.util.List;

/**
 * The view AuctionListPresenter fills: sessions page by page, and with the first page the banners
 * and the cities the list can be filtered by.
 */
public interface AuctionListView extends PageView {
    /**
     * AuctionsFragment hides its banner pager for a null or empty list.
     */
    void setBannerList(List<HomeBannerItemInfo> bannerList);

    void setCityList(List<CityItemInfo> cityList);

    /**
     * state LOAD_MORE appends the rows; any other replaces them. hasMore false ends paging.
     */
    void showList(List<AuctionItemInfo> list, boolean hasMore, LoadState state);
}
