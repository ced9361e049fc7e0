/*
 * Carries one page of sessions as an ArrayList of SessionBean, with a next-page flag and an int
 * login flag, beside BaseResult's ErrorCode and desc.
 */
package com.evberia.result;

import com.evberia.bean.SessionBean;

import java.util.ArrayList;

/**
 * 
 * @ClassName: SessionResult
 * @Description: 会场列表实体
 */
public class SessionResult extends BaseResult {
    private static final long serialVersionUID = -2826035513519483242L;

    /**
     * 是否下一页
     */
    private int morepage;

    /**
     * Stays 0 until setIslogin is called.
     */
    private int islogin;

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

    /**
     * 会场列表
     */
    private ArrayList<SessionBean> datalist;

    public ArrayList<SessionBean> getDatalist() {
        return datalist;
    }

    /**
     * Takes an ArrayList rather than any List, so a caller holding another List type must copy it
     * into an ArrayList first.
     */
    public void setDatalist(ArrayList<SessionBean> datalist) {
        this.datalist = datalist;
    }

	@Override
	public String toString() {
		return "SessionResult [morepage=" + morepage + ", islogin=" + islogin
				+ ", datalist=" + datalist + ", ErrorCode=" + ErrorCode
				+ ", desc=" + desc + "]";
	}
    
}
