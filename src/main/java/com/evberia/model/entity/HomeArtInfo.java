/*
 * Holds the home art tab response: a paged list of ArtItemInfo subtypes, plus class, organ and
 * year lists and a morePage int, all stored and returned by reference.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.util.List;

/**
 * 处理首页artTab的响应体
 * 
 */
public final class HomeArtInfo extends BaseModelImpl {
	private List<ArtClassListInfo> artClassList;
	/**
	 * Declared with a wildcard so that setDataList accepts a list of any ArtItemInfo subtype.
	 */
	private List<? extends ArtItemInfo> dataList;
	private int morePage;
	private List<OrganLetterInfo> organList;
	private List<ArtYearListInfo> yearList;

	public final List<ArtClassListInfo> getArtClassList() {
		return artClassList;
	}

	/**
	 * Casts the wildcard list to List<ArtItemInfo> without copying it. The cast is unchecked, so
	 * the object returned is the very list passed to setDataList, with its elements read as
	 * ArtItemInfo.
	 */
	public final List<ArtItemInfo> getDataList() {
		return (List<ArtItemInfo>) dataList;
	}

	public final int getMorePage() {
		return morePage;
	}

	public final List<OrganLetterInfo> getOrganList() {
		return organList;
	}

	public final List<ArtYearListInfo> getYearList() {
		return yearList;
	}

	public final void setArtClassList(List<ArtClassListInfo> artClassList) {
		this.artClassList = artClassList;
	}

	public final void setDataList(List<? extends ArtItemInfo> dataList) {
		this.dataList = dataList;
	}

	public final void setMorePage(int morePage) {
		this.morePage = morePage;
	}

	public final void setOrganList(List<OrganLetterInfo> organList) {
		this.organList = organList;
	}

	public final void setYearList(List<ArtYearListInfo> yearList) {
		this.yearList = yearList;
	}
}
