/*
 * Holds a page of SpecialSessionBean entries with a morepage int and an int login flag, both 0
 * until set, on top of BaseResult.
 */
package com.evberia.result;

import com.evberia.bean.SpecialSessionBean;

import java.util.List;

public class HomeSpecialResult extends BaseResult {
	private static final long serialVersionUID = -4043109591586917277L;
	private List<SpecialSessionBean> datalist;
	private int morepage;
	/**
	 * An int here, unlike the String login flag in CompanySearchResult, so callers compare
	 * numbers, not text.
	 */
	private int islogin;

	public List<SpecialSessionBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<SpecialSessionBean> datalist) {
		this.datalist = datalist;
	}

	public int getMorepage() {
		return morepage;
	}

	public void setMorepage(int morepage) {
		this.morepage = morepage;
	}

	public int getIslogin() {
		return islogin;
	}

	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}

	@Override
	public String toString() {
		return "MyCollectSpecialResult [datalist=" + datalist + ", morepage=" + morepage + ", islogin=" + islogin + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
	}

}
