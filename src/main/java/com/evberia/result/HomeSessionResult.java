/*
 * Holds a page of SessionBean entries with a morepage int and an int login flag, both 0 until set,
 * plus whatever BaseResult carries.
 */
package com.evberia.result;

import com.evberia.bean.SessionBean;

import java.util.List;

/**
 * 主页专场
 */
public class HomeSessionResult extends BaseResult {
	private static final long serialVersionUID = 6760816250943878145L;
	private List<SessionBean> datalist;
	private int morepage;
	private int islogin;

	public List<SessionBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<SessionBean> datalist) {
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
		// ErrorCode and desc are fields inherited from BaseResult, so the text also shows the base
		// error state.
		return "MyCollectSessionResult [datalist=" + datalist + ", morepage=" + morepage + ", islogin=" + islogin + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
	}

}
