/*
 * One news-flash entry with date hours, date line, title, link and news code as strings, each
 * bound to a JSON key of the same name. It serves as an AutoRoundBean by returning its title as
 * the text.
 */
package com.evberia.model.entity;

import com.evberia.model.AutoRoundBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 快讯Item
 * 
 */
public final class FastNewsItemInfo implements AutoRoundBean, Serializable {
	@SerializedName("dateHours")
	private String dateHours;

	@SerializedName("dateLine")
	private String dateLine;

	@SerializedName("title")
	private String title;

	@SerializedName("link")
	private String link;

	@SerializedName("newsCode")
	private String newsCode;

	public final String getDateHours() {
		return dateHours;
	}

	public final String getDateLine() {
		return dateLine;
	}

	public final String getLink() {
		return link;
	}

	public final String getNewsCode() {
		return newsCode;
	}

	/**
	 * Returns the same field as getTitle, so setTitle changes what both methods report; for
	 * example, after setTitle("A") both return "A".
	 */
	@Override
	public String getText() {
		return title;
	}

	public final String getTitle() {
		return title;
	}

	public final void setDateHours(String dateHours) {
		this.dateHours = dateHours;
	}

	public final void setDateLine(String dateLine) {
		this.dateLine = dateLine;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final void setNewsCode(String newsCode) {
		this.newsCode = newsCode;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
