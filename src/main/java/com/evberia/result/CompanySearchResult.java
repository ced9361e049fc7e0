/*
 * Holds a page of CompanySearchBean entries with a morepage int and a String login flag;
 * CompanyAssociationResult uses the same element type but has no paging field.
 */
package com.evberia.result;

import com.evberia.bean.CompanySearchBean;

import java.util.List;

public class CompanySearchResult extends BaseResult {

	private String islogin;
	private List<CompanySearchBean> datalist;
	private int morepage;

	/**
	 * Returns 0 when no value was set, the same as a received 0.
	 */
	public int getMorepage() {
		return morepage;
	}

	public void setMorepage(int morepage) {
		this.morepage = morepage;
	}

	public String getIslogin() {
		return islogin;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public List<CompanySearchBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<CompanySearchBean> datalist) {
		this.datalist = datalist;
	}

	@Override
	public String toString() {
		return "CompanySearchResult [morepage=" + morepage + ", islogin=" + islogin + ", datalist=" + datalist + "]";
	}

}
