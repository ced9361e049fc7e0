package com.evberia.util;

import com.evberia.bean.ArtListBean;
import com.evberia.bean.SubcribeComanySortModel;
import com.evberia.model.TypedTextItem;

import java.util.List;

/**
 * Lists that one older screen hands to the next in memory rather than in the intent: the arts
 * of a list for the art detail pager, and the auction houses of the subscription picker.
 */
public final class DataCache {
	/**
	 * The lists are stored as passed, not copied, so one screen's changes show in the other. Each
	 * is null until set, and again after the process restarts.
	 */
	private static List<ArtListBean> artList;
	private static List<SubcribeComanySortModel> companyList;
	private static List<TypedTextItem> selectedCompanies;

	private DataCache() {
	}

	public static void setArtList(List<ArtListBean> list) {
		artList = list;
	}

	public static List<ArtListBean> getArtList() {
		return artList;
	}

	public static List<SubcribeComanySortModel> getCompanyList() {
		return companyList;
	}

	public static void setCompanyList(List<SubcribeComanySortModel> list) {
		companyList = list;
	}

	/**
	 * The next reader gets null until setCompanyList runs again.
	 */
	public static void clearCompanyList() {
		companyList = null;
	}

	public static void setSelectedCompanies(List<TypedTextItem> companies) {
		selectedCompanies = companies;
	}

	public static List<TypedTextItem> getSelectedCompanies() {
		return selectedCompanies;
	}
}
