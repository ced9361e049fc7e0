/*
 * One collection folder returned by the API: id, name and notice time as strings, and the
 * collection count and notice flag as ints, each bound to a lowercase JSON key. NewFolderInfo
 * wraps one of these, and MyTuluDirsInfo holds a list of them.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的文件文件夹的item
 * 
 */
public final class FolderInfo extends BaseModelImpl {
	@SerializedName("collectionnum")
	private int collectionnum;

	@SerializedName("id")
	private String id;

	/**
	 * An int flag, not a boolean, so it reads 0 when the key is missing.
	 */
	@SerializedName("isnotice")
	private int isnotice;

	@SerializedName("name")
	private String name;

	@SerializedName("noticetime")
	private String noticetime;

	public final int getCollectionnum() {
		return collectionnum;
	}

	public final String getId() {
		return id;
	}

	public final int getIsnotice() {
		return isnotice;
	}

	public final String getName() {
		return name;
	}

	public final String getNoticetime() {
		return noticetime;
	}

	public final void setCollectionnum(int collectionnum) {
		this.collectionnum = collectionnum;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setIsnotice(int isnotice) {
		this.isnotice = isnotice;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setNoticetime(String noticetime) {
		this.noticetime = noticetime;
	}
}
