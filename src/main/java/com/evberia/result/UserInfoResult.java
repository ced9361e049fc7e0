/*
 * Carries one user's profile: avatar, name, a tag list and several counts, with a getter and
 * setter per field and a toString that lists all thirteen of them. Every count is kept as a
 * String, so callers must parse it before doing arithmetic. islogin is also a String here,
 * although the other result classes keep it as an int.
 */
package com.evberia.result;

import com.evberia.bean.LabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * @info: 用于接收用户信息
 *-----------------------------------------------
 */
public class UserInfoResult extends BaseResult implements Serializable{

	/**
	 * The class declares Serializable itself but no serialVersionUID, so the runtime derives one
	 * from the class shape, and any field change alters it.
	 */
	private String avatar;//用户名头像
	private String username;//用户名
	private String journeynum;//行程数
	private String collectnum;//收藏数
	private String art;
	private String special;
	private String session;
	private String company;
	private String notenum;//笔记数量
	private String downloadnum;//目录下载
	private String remindnum;//付款提醒
	/**
	 * Holds the list reference given to setTaglist; the getter hands back that same list.
	 */
	private List<LabelBean> taglist;
	private String islogin;
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getJourneynum() {
		return journeynum;
	}
	public void setJourneynum(String journeynum) {
		this.journeynum = journeynum;
	}
	public String getCollectnum() {
		return collectnum;
	}
	public void setCollectnum(String collectnum) {
		this.collectnum = collectnum;
	}
	public String getArt() {
		return art;
	}
	public void setArt(String art) {
		this.art = art;
	}
	public String getSpecial() {
		return special;
	}
	public void setSpecial(String special) {
		this.special = special;
	}
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getNotenum() {
		return notenum;
	}
	public void setNotenum(String notenum) {
		this.notenum = notenum;
	}
	public String getDownloadnum() {
		return downloadnum;
	}
	public void setDownloadnum(String downloadnum) {
		this.downloadnum = downloadnum;
	}
	public String getRemindnum() {
		return remindnum;
	}
	public void setRemindnum(String remindnum) {
		this.remindnum = remindnum;
	}
	public List<LabelBean> getTaglist() {
		return taglist;
	}
	public void setTaglist(List<LabelBean> taglist) {
		this.taglist = taglist;
	}
	public String getIslogin() {
		return islogin;
	}
	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}
	@Override
	public String toString() {
		// Lists only the fields declared here; inherited fields such as ErrorCode and desc are
		// left out.
		return "UserInfoResult [avatar=" + avatar + ", username=" + username
				+ ", journeynum=" + journeynum + ", collectnum=" + collectnum
				+ ", art=" + art + ", special=" + special + ", session="
				+ session + ", company=" + company + ", notenum=" + notenum
				+ ", downloadnum=" + downloadnum + ", remindnum=" + remindnum
				+ ", taglist=" + taglist + ", islogin=" + islogin + "]";
	}
	
}
