/*
 * One banner entry of the discovery module: needToken and tarAppId are ints, and the link,
 * picture, title and token URL are strings, each bound to a JSON key of the same name. It neither
 * extends BaseModelImpl nor implements Serializable.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 发现模块Banner的Item
 * 
 */
public final class FindBannerItemInfo {
	/**
	 * An int read as-is from the JSON; nothing in this class links it to tokenUrl or checks its
	 * value.
	 */
	@SerializedName("needToken")
	private int needToken;

	@SerializedName("tarAppId")
	private int tarAppId;

	@SerializedName("linkUrl")
	private String linkUrl;

	@SerializedName("picUrl")
	private String picUrl;

	@SerializedName("title")
	private String title;

	@SerializedName("tokenUrl")
	private String tokenUrl;

	public final String getLinkUrl() {
		return linkUrl;
	}

	public final int getNeedToken() {
		return needToken;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final int getTarAppId() {
		return tarAppId;
	}

	public final String getTitle() {
		return title;
	}

	public final String getTokenUrl() {
		return tokenUrl;
	}

	public final void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public final void setNeedToken(int needToken) {
		this.needToken = needToken;
	}

	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public final void setTarAppId(int tarAppId) {
		this.tarAppId = tarAppId;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setTokenUrl(String tokenUrl) {
		this.tokenUrl = tokenUrl;
	}
}
