/*
 * Combines a nested brandlist of CompanyBrandlistBean rows, a single CompanyLetterResult and a
 * String login flag.
 */
package com.evberia.result;

import com.evberia.bean.CompanyBrandlistBean;

import java.util.List;

public class CompanyIntexResult extends BaseResult {
	private List<List<CompanyBrandlistBean>> brandlist;
	/**
	 * This holds one CompanyLetterResult object, not a list, so it is null until set and is read
	 * through that type's own accessors.
	 */
	private CompanyLetterResult datalist;
	private String islogin;

	public List<List<CompanyBrandlistBean>> getBrandlist() {
		return brandlist;
	}

	public void setBrandlist(List<List<CompanyBrandlistBean>> brandlist) {
		this.brandlist = brandlist;
	}

	public CompanyLetterResult getDatalist() {
		return datalist;
	}

	public void setDatalist(CompanyLetterResult datalist) {
		this.datalist = datalist;
	}

	public String getIslogin() {
		return islogin;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	@Override
	public String toString() {
		return "CompanyIntexResult [brandlist=" + brandlist + ", datalist=" + datalist + ", islogin=" + islogin + "]";
	}

}
