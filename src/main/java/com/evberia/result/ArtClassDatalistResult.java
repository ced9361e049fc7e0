/*
 * Holds one art category entry: a class code, a name, a title, a logo URL and a list of
 * CatListBean sub-entries, each read and written through plain accessors. It implements
 * Serializable directly, so every field type has to be serializable for an instance to be written
 * out.
 */
package com.evberia.result;

import com.evberia.bean.CatListBean;

import java.io.Serializable;
import java.util.List;

public class ArtClassDatalistResult implements Serializable {
	private String ClassCode;
	private String Name;
	private String title;
	private String logourl;
	private List<CatListBean> CatList;

	public String getClassCode() {
		return ClassCode;
	}

	public void setClassCode(String classCode) {
		this.ClassCode = classCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public List<CatListBean> getCatList() {
		return CatList;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getCatList.
	 */
	public void setCatList(List<CatListBean> catList) {
		this.CatList = catList;
	}

	@Override
	public String toString() {
		return "ArtClassDatalistResult [ClassCode=" + ClassCode + ", Name=" + Name + ", title=" + title + ", logourl=" + logourl + ", CatList=" + CatList + "]";
	}

}
