/*
 * Wraps the folder returned after creating a new folder. It is bound to the JSON key "data" as a
 * FolderInfo that stays null until it is set or parsed.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;
import com.google.gson.annotations.SerializedName;

/**
 * 新建文件夹返回的model
 * 
 */
public final class NewFolderInfo extends BaseModelImpl {
	@SerializedName("data")
	private FolderInfo data;

	public final FolderInfo getData() {
		return data;
	}

	public final void setData(FolderInfo data) {
		this.data = data;
	}
}
