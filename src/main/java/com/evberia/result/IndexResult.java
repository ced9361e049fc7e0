/*
 * Gathers several lists for one response: a journey list, an about-to-begin list and a datalist
 * kept as a raw Gson JsonArray, together with a default data type, a morepage count, an int login
 * flag and a journey text. Accessors read and write fields directly without copying. No toString
 * is declared, so printing uses what BaseResult or Object supplies.
 */
package com.evberia.result;

import com.evberia.bean.AboutToBeginListBean;
import com.evberia.bean.JourneyBean;
import com.google.gson.JsonArray;

import java.util.ArrayList;

public class IndexResult extends BaseResult {
	private static final long serialVersionUID = -3827635171007405181L;
	private int DefaultDataType;
	private int morepage;
	private int islogin;
	/**
	 * Both typed lists are declared as ArrayList, so their setters accept only ArrayList
	 * instances, and they are null until set.
	 */
	private ArrayList<JourneyBean> journeylist;// 行程列表
	private ArrayList<AboutToBeginListBean> abouttobeginlist;// 即将开始的列表
	/**
	 * Untyped Gson JSON, so the caller must read or convert each element itself.
	 */
	private JsonArray datalist;// 主页图片流列表
	private String JourneyText;

	public String getJourneyText() {
		return JourneyText;
	}

	/**
	 * Assigns without this. because the parameter differs from the field only in case.
	 */
	public void setJourneyText(String journeyText) {
		JourneyText = journeyText;
	}

	public ArrayList<JourneyBean> getJourneylist() {
		return journeylist;
	}

	public void setJourneylist(ArrayList<JourneyBean> journeylist) {
		this.journeylist = journeylist;
	}

	public ArrayList<AboutToBeginListBean> getAbouttobeginlist() {
		return abouttobeginlist;
	}

	public void setAbouttobeginlist(ArrayList<AboutToBeginListBean> abouttobeginlist) {
		this.abouttobeginlist = abouttobeginlist;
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

	public JsonArray getDatalist() {
		return datalist;
	}

	public void setDatalist(JsonArray datalist) {
		this.datalist = datalist;
	}

	public int getDefaultDataType() {
		return DefaultDataType;
	}

	public void setDefaultDataType(int defaultDataType) {
		this.DefaultDataType = defaultDataType;
	}

}
