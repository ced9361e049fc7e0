/*
 * Wraps a String login flag and a list of ArtClassDatalistResult entries on top of whatever
 * BaseResult carries; islogin is a String here, unlike the int flag in ArtDetailResult and others.
 */
package com.evberia.result;

import java.io.Serializable;
import java.util.List;

public class ArtClassResult extends BaseResult implements Serializable {

	private String islogin;
	private List<ArtClassDatalistResult> datalist;

	public String getIslogin() {
		return islogin;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public List<ArtClassDatalistResult> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<ArtClassDatalistResult> datalist) {
		this.datalist = datalist;
	}

	@Override
	public String toString() {
		return "ArtClassResult [islogin=" + islogin + ", datalist=" + datalist + "]";
	}

}
