/*
 * Holds the discovery response: a morePage int plus banner, agency and news lists, which the
 * accessors store and return by reference. toString reports all four values in one line.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

/**
 * 发现的响应模型
 */
public final class FindDetailInfo extends BaseModelImpl implements Serializable {
	private int morePage;

	private List<FindBannerItemInfo> bannerList;

	private List<AgencyListInfo> agencyList;

	private List<NewsItemInfo> newsList;

	public final List<AgencyListInfo> getAgencyList() {
		return agencyList;
	}

	public final List<FindBannerItemInfo> getBannerList() {
		return bannerList;
	}

	public final int getMorePage() {
		return morePage;
	}

	public final List<NewsItemInfo> getNewsList() {
		return newsList;
	}

	public final void setAgencyList(List<AgencyListInfo> agencyList) {
		this.agencyList = agencyList;
	}

	public final void setBannerList(List<FindBannerItemInfo> bannerList) {
		this.bannerList = bannerList;
	}

	public final void setMorePage(int morePage) {
		this.morePage = morePage;
	}

	public final void setNewsList(List<NewsItemInfo> newsList) {
		this.newsList = newsList;
	}

	/**
	 * Builds the text by string concatenation, so a null list prints as "null" and a non-null list
	 * prints each element through its own toString. With morePage 1 and all lists unset, the
	 * result is "FindDetailInfo(morePage=1, bannerList=null, agencyList=null, newsList=null)".
	 */
	@Override
	public String toString() {
		return "FindDetailInfo(morePage=" + this.morePage + ", bannerList="
				+ this.bannerList + ", agencyList=" + this.agencyList
				+ ", newsList=" + this.newsList + ")";
	}
}
