/*
 * Carries the parsed data of the follow screen: a list of SubscribeBean entries and a login flag
 * kept as an int, with plain accessors.
 */
package com.evberia.result;

import com.evberia.bean.SubscribeBean;

import java.util.List;

/**
 * @info: 用于关注界面的数据解析
 *-----------------------------------------------
 */
public class SubscribeIndexResult extends BaseResult{

	private static final long serialVersionUID = 2207724465252345016L;
	private List<SubscribeBean> datalist;
	private int islogin;//是否登录
	public List<SubscribeBean> getDatalist() {
		return datalist;
	}
	public void setDatalist(List<SubscribeBean> datalist) {
		this.datalist = datalist;
	}
	public int getIslogin() {
		return islogin;
	}
	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}
	@Override
	public String toString() {
		// Also prints ErrorCode and desc, which are not declared here and so come from BaseResult.
		return "SubscribeIndexResult [datalist=" + datalist + ", islogin="
				+ islogin + ", ErrorCode=" + ErrorCode + ", desc=" + desc
				+ "]";
	}
	
}
