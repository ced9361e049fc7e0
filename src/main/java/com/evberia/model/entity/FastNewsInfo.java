/*
 * Holds the news-flash response: a title string and a list of FastNewsItemInfo entries, bound by
 * Gson to the keys "title" and "newsList" and exposed through final getters and setters.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 快讯根据返回的json生成的对象
 * 
 */
public final class FastNewsInfo extends BaseModelImpl {
	@SerializedName("newsList")
	private List<FastNewsItemInfo> newsList;

	@SerializedName("title")
	private String title;

	public final List<FastNewsItemInfo> getNewsList() {
		return newsList;
	}

	public final String getTitle() {
		return title;
	}

	public final void setNewsList(List<FastNewsItemInfo> newsList) {
		this.newsList = newsList;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
