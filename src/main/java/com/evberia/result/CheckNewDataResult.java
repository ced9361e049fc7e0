/*
 * Reports two int indicators, hasnewart and hasnewsession, plus an int login flag, alongside
 * BaseResult's ErrorCode and desc. All three start at 0 until a setter runs, and a reader cannot
 * tell that apart from a received 0.
 */
package com.evberia.result;

/**
 * ClassName:CheckNewDataResult <br/>
 * Function: 检查是否有新数据推送 <br/>
 */
public class CheckNewDataResult extends BaseResult {

	private static final long serialVersionUID = 938318344099599765L;
	private int islogin;
	private int hasnewart;
	private int hasnewsession;

	public int getIslogin() {
		return islogin;
	}

	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}

	public int getHasnewart() {
		return hasnewart;
	}

	public void setHasnewart(int hasnewart) {
		this.hasnewart = hasnewart;
	}

	public int getHasnewsession() {
		return hasnewsession;
	}

	public void setHasnewsession(int hasnewsession) {
		this.hasnewsession = hasnewsession;
	}

	@Override
	public String toString() {
		return "CheckNewDataResult [islogin=" + islogin + ", hasnewart=" + hasnewart + ", hasnewsession=" + hasnewsession + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
	}

}
