/*
 * Holds a page of ArtListBean entries with a morepage int and an int login flag; it has the same
 * fields as HomeArtResult and MyCollectArtResult but is not interchangeable with them.
 */
package com.evberia.result;

import com.evberia.bean.ArtListBean;

import java.util.List;

/**
 * 艺术品提醒列表结果集
 */
public class ArtRemindIndexResult extends BaseResult {
	/**
	 * The same id value appears in other result classes; that is harmless, since serialization
	 * checks the id only against the same class.
	 */
	private static final long serialVersionUID = 7619050328709882655L;
	private List<ArtListBean> datalist;
	private int morepage;
	private int islogin;

	public List<ArtListBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<ArtListBean> datalist) {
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
		return "MyCollectArtResult [datalist=" + datalist + ", morepage=" + morepage + ", islogin=" + islogin + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
	}

}
