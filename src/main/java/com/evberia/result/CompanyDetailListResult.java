/*
 * Holds an OrganCode and Name, int collect, subscribe and default-type values, share data, a
 * morepage count, a total count and a datalist kept as a raw Gson JsonArray. Accessors read and
 * write fields directly.
 */
package com.evberia.result;

import com.evberia.bean.ShareBean;
import com.google.gson.JsonArray;

public class CompanyDetailListResult extends BaseResult {
	private String OrganCode;
	private String Name;
	private int iscollect;
	private int issubscribe;
	private int DefaultDataType;
	private ShareBean share;
	/**
	 * Kept as untyped Gson JSON rather than beans, so callers must read or convert each element
	 * themselves, and the elements need not share one shape.
	 */
	private JsonArray datalist;
	private int morepage;
	/** How many entries the default list has in all; load-more stops once they are shown. */
	private int totalnum;

	public String getOrganCode() {
		return OrganCode;
	}

	public void setOrganCode(String organCode) {
		this.OrganCode = organCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public int getIscollect() {
		return iscollect;
	}

	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}

	public int getIssubscribe() {
		return issubscribe;
	}

	public void setIssubscribe(int issubscribe) {
		this.issubscribe = issubscribe;
	}

	public int getDefaultDataType() {
		return DefaultDataType;
	}

	public void setDefaultDataType(int defaultDataType) {
		this.DefaultDataType = defaultDataType;
	}


	public ShareBean getShare() {
		return share;
	}

	public void setShare(ShareBean share) {
		this.share = share;
	}

	public JsonArray getDatalist() {
		return datalist;
	}

	/**
	 * Stores the given JsonArray itself, so later edits the caller makes to that array change what
	 * getDatalist returns.
	 */
	public void setDatalist(JsonArray datalist) {
		this.datalist = datalist;
	}

	public int getMorepage() {
		return morepage;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setMorepage(int morepage) {
		this.morepage = morepage;
	}

	@Override
	public String toString() {
		return "CompanyDetailListResult [OrganCode=" + OrganCode + ", Name=" + Name + ", iscollect=" + iscollect + ", issubscribe=" + issubscribe + ", DefaultDataType=" + DefaultDataType + ", share=" + share + ", datalist=" + datalist + ", morepage=" + morepage + "]";
	}

	
	
}
