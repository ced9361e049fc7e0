/*
 * Holds an OrganCode and Name, an int login flag, int collect and journey values, and a flat list
 * of CompanyDetailExtraInfoBean entries, all through direct accessors.
 */
package com.evberia.result;

import com.evberia.bean.CompanyDetailExtraInfoBean;

import java.util.List;

public class CompanyDetailResult extends BaseResult {
	/**
	 * Fixes the serialization id so instances keep matching across field changes, provided
	 * BaseResult makes the class Serializable.
	 */
	private static final long serialVersionUID = 3142656752773096937L;
	private int islogin;
	private String OrganCode;
	private String Name;
	private int iscollect;
	private int isjourney;
	/**
	 * A flat list, unlike the list of lists ArtDetailResult uses for its ExtraInfo, so callers
	 * read it in a single pass.
	 */
	private List<CompanyDetailExtraInfoBean> ExtraInfo;

	public int getIslogin() {
		return islogin;
	}

	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}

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

	public int getIsjourney() {
		return isjourney;
	}

	public void setIsjourney(int isjourney) {
		this.isjourney = isjourney;
	}

	public List<CompanyDetailExtraInfoBean> getExtraInfo() {
		return ExtraInfo;
	}

	public void setExtraInfo(List<CompanyDetailExtraInfoBean> extraInfo) {
		this.ExtraInfo = extraInfo;
	}

	@Override
	public String toString() {
		// Prints this class's own fields only; ErrorCode and desc from BaseResult do not appear in
		// the text.
		return "CompanyDetailResult [islogin=" + islogin + ", OrganCode=" + OrganCode + ", Name=" + Name + ", iscollect=" + iscollect + ", isjourney=" + isjourney + ", ExtraInfo=" + ExtraInfo + "]";
	}

}
