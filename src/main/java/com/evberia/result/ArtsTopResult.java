/*
 * Holds a list of ArtListBean entries with a morepage int and an int login flag; both ints read 0
 * until set.
 */
package com.evberia.result;

import com.evberia.bean.ArtListBean;

import java.util.List;

/**
 * 头条结果集
 */
public class ArtsTopResult extends BaseResult {
	private static final long serialVersionUID = -5064373715394002249L;
	private int morepage;
	private int islogin;
	private List<ArtListBean> datalist;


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

	public List<ArtListBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<ArtListBean> datalist) {
		this.datalist = datalist;
	}

	@Override
	public String toString() {
		// Prints only the three fields declared here; ErrorCode, desc and anything else from
		// BaseResult are left out of the text.
		return "ArtsTopResult [morepage=" + morepage + ", islogin=" + islogin + ", datalist=" + datalist + "]";
	}

	

	
}
