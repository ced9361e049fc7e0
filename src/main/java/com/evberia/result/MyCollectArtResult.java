/*
 * Holds a page of ArtListBean entries with a morepage int and an int login flag; both ints read 0
 * until set.
 */
package com.evberia.result;

import com.evberia.bean.ArtListBean;

import java.util.List;

/**
 * 我的收藏-艺拍品
 */
public class MyCollectArtResult extends BaseResult {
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
		// ErrorCode and desc come from BaseResult, so the printed text includes the base error
		// state along with this class's fields.
		return "MyCollectArtResult [datalist=" + datalist + ", morepage=" + morepage + ", islogin=" + islogin + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
	}

}
