/*
 * Holds a collection response: a list of ArtItemInfo subtypes, a total count kept as a string, the
 * folders as an ArrayList of FolderInfo, a morePage int and the share info.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理我的图录收藏集合的model
 * 
 */
public final class MyTuluDirsInfo extends BaseModelImpl {
	private List<? extends ArtItemInfo> dataList;
	/**
	 * A string, not a number, so the total must be parsed before any arithmetic.
	 */
	private String dataTotal;
	private ArrayList<FolderInfo> dirs;
	private int morePage;
	private ShareMessageInfo shareInfo;

	/**
	 * The same unchecked cast as HomeArtInfo.getDataList, with no copy: the caller gets the very
	 * list passed to setDataList, typed as List<ArtItemInfo>.
	 */
	public final List<ArtItemInfo> getDataList() {
		return (List<ArtItemInfo>) dataList;
	}

	public final String getDataTotal() {
		return dataTotal;
	}

	public final ArrayList<FolderInfo> getDirs() {
		return dirs;
	}

	public final int getMorePage() {
		return morePage;
	}

	public final ShareMessageInfo getShareInfo() {
		return shareInfo;
	}

	public final void setDataList(List<? extends ArtItemInfo> dataList) {
		this.dataList = dataList;
	}

	public final void setDataTotal(String dataTotal) {
		this.dataTotal = dataTotal;
	}

	public final void setDirs(ArrayList<FolderInfo> dirs) {
		this.dirs = dirs;
	}

	public final void setMorePage(int morePage) {
		this.morePage = morePage;
	}

	public final void setShareInfo(ShareMessageInfo shareInfo) {
		this.shareInfo = shareInfo;
	}
}
