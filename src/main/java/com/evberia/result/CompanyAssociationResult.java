/*
 * Holds a list of CompanySearchBean entries and a String login flag; its element type matches
 * CompanySearchResult, but it has no morepage field.
 */
package com.evberia.result;

import com.evberia.bean.CompanySearchBean;

import java.util.List;

public class CompanyAssociationResult extends BaseResult {

	private String islogin;
	private List<CompanySearchBean> datalist;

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
		return "CompanyAssociationResult [islogin=" + islogin + ", datalist=" + datalist + "]";
	}

}
