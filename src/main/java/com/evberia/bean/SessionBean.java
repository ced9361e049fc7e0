/*
 * Session list item that plugs its own fields into the CommonListBean contract. The overridden
 * getters map the title to Name, the right text to StatusText, the image to LogoUrl, the left text
 * colour to StatusColor and the count to collectnum. The c-prefixed flag accessors read and write
 * the same iscollect, isjourney and ifjourney fields as the plain accessors, so both views of an
 * item always agree.
 */
package com.evberia.bean;

public class SessionBean extends CommonListBean {

	private static final long serialVersionUID = -8132244206259535308L;
	private String SessionCode;
	private String Name;
	/**
	 * Status colour and the flags are ints in this class, and getLeftTextColor passes StatusColor
	 * through unchanged.
	 */
	private int StatusColor;
	private String StatusText;
	private String LogoUrl;
	private int collectnum;
	private int iscollect;
	private int isjourney;
	private int ifjourney;
	
	public String getSessionCode() {
		return SessionCode;
	}
	public void setSessionCode(String sessionCode) {
		SessionCode = sessionCode;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getStatusColor() {
		return StatusColor;
	}
	public void setStatusColor(int statusColor) {
		StatusColor = statusColor;
	}
	public String getStatusText() {
		return StatusText;
	}
	public void setStatusText(String statusText) {
		StatusText = statusText;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	public int getCollectnum() {
		return collectnum;
	}
	public void setCollectnum(int collectnum) {
		this.collectnum = collectnum;
	}
	public int getIscollect() {
		return iscollect;
	}
	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}
	public int getIsjourney() {
		return isjourney;
	}
	public void setIsjourney(int isjourney) {
		this.isjourney = isjourney;
	}
	
	@Override
	public String getTitle() {
		return Name;
	}
	/**
	 * The right-side text comes from StatusText, while the left text colour comes from
	 * StatusColor.
	 */
	@Override
	public String getRightText() {
		return StatusText;
	}
	@Override
	public String getImageUrl() {
		return LogoUrl;
	}
	public int getIfjourney() {
		return ifjourney;
	}
	public void setIfjourney(int ifjourney) {
		this.ifjourney = ifjourney;
	}
	@Override
	public int getcIscollect() {
		return iscollect;
	}
	@Override
	public int getcIsjourney() {
		return isjourney;
	}
	@Override
	public int getcIfjourney() {
		return ifjourney;
	}
	/**
	 * Writes the same field as setIscollect, so setcIscollect(1) makes getIscollect() return 1 as
	 * well.
	 */
	@Override
	public void setcIscollect(int iscollect) {
		this.iscollect = iscollect;
	}
	@Override
	public void setcIsjourney(int isjourney) {
		this.isjourney = isjourney;
	}
	@Override
	public int getLeftTextColor() {
		return StatusColor;
	}
	@Override
	public int getcCcollectnum() {
		return collectnum;
	}
	
}
