/*
 * One home banner entry with id, link, param, picture, title and type as strings, each bound to a
 * JSON key of the same name. It implements BaseScrollBean by mapping the scroll banner code to id,
 * the picture URL to picture and the title to title.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseScrollBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * BannerItem
 * 
 */
public final class HomeBannerItemInfo implements BaseScrollBean, Serializable {
	@SerializedName("id")
	private String id;

	@SerializedName("link")
	private String link;

	@SerializedName("param")
	private String param;

	@SerializedName("picture")
	private String picture;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	public final String getId() {
		return id;
	}

	public final String getLink() {
		return link;
	}

	public final String getParam() {
		return param;
	}

	public final String getPicture() {
		return picture;
	}

	/**
	 * None of the three BaseScrollBean overrides returns link, param or type; those are reached
	 * only through their own getters.
	 */
	@Override
	public String getScrollBannerCode() {
		return id;
	}

	@Override
	public String getScrollBannerPicUrl() {
		return picture;
	}

	@Override
	public String getScrollBannerTitle() {
		return title;
	}

	public final String getTitle() {
		return title;
	}

	public final String getType() {
		return type;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final void setParam(String param) {
		this.param = param;
	}

	public final void setPicture(String picture) {
		this.picture = picture;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setType(String type) {
		this.type = type;
	}
}
