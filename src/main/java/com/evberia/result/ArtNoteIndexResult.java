/*
 * Holds one page of ArtNoteListBean entries with a morepage int and an int login flag, both 0
 * until set.
 */
package com.evberia.result;

import com.evberia.bean.ArtNoteListBean;

import java.util.List;

/**
 * 艺术品笔记结果集
 */
public class ArtNoteIndexResult extends BaseResult {
	private static final long serialVersionUID = 7619050328709882655L;
	private List<ArtNoteListBean> datalist;
	private int morepage;
	private int islogin;

	public List<ArtNoteListBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<ArtNoteListBean> datalist) {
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
		// ErrorCode and desc are not declared in this class, so they resolve to fields inherited
		// from BaseResult, which must stay visible to subclasses for this line to compile.
		return "MyCollectArtResult [datalist=" + datalist + ", morepage=" + morepage + ", islogin=" + islogin + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
	}

}
