/*
 * Holds the auction home response: banner, city and auction item lists plus a morePage int, each a
 * plain field whose final accessors store and return the given reference. Unlike in HomeArtInfo,
 * dataList has an exact element type, so reading it needs no cast.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.util.List;

/**
 * 处理拍卖首页返回的json数据
 * 
 */
public final class HomeAuctionDetailInfo extends BaseModelImpl {
	private List<HomeBannerItemInfo> bannerList;
	private List<CityItemInfo> cityList;
	private List<AuctionItemInfo> dataList;
	private int morePage;

	public final List<HomeBannerItemInfo> getBannerList() {
		return bannerList;
	}

	public final List<CityItemInfo> getCityList() {
		return cityList;
	}

	public final List<AuctionItemInfo> getDataList() {
		return dataList;
	}

	public final int getMorePage() {
		return morePage;
	}

	public final void setBannerList(List<HomeBannerItemInfo> bannerList) {
		this.bannerList = bannerList;
	}

	public final void setCityList(List<CityItemInfo> cityList) {
		this.cityList = cityList;
	}

	public final void setDataList(List<AuctionItemInfo> dataList) {
		this.dataList = dataList;
	}

	public final void setMorePage(int morePage) {
		this.morePage = morePage;
	}
}
