/*
 * Serializable holder for one extra-info entry: a picture URL and three text fields (text, bigtext
 * and smalltext), each set and read independently.
 */
package com.evberia.bean;

import java.io.Serializable;

public class ReExtraInfoBean implements Serializable {

	private String picurl;
	private String text;
	private String bigtext;
	private String smalltext;
	
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getBigtext() {
		return bigtext;
	}
	public void setBigtext(String bigtext) {
		this.bigtext = bigtext;
	}
	public String getSmalltext() {
		return smalltext;
	}
	public void setSmalltext(String smalltext) {
		this.smalltext = smalltext;
	}
	/**
	 * Prints all four fields; a null field appears as the word null, as in ReExtraInfoBean
	 * [picurl=null, ...].
	 */
	@Override
	public String toString() {
		return "ReExtraInfoBean [picurl=" + picurl + ", text=" + text
				+ ", bigtext=" + bigtext + ", smalltext=" + smalltext + "]";
	}
	
}
