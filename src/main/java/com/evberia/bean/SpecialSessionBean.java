/*
 * Special-session list item built on CommonListBean in the same way as SessionBean. The overridden
 * getters map the title to Name, the right text to StatusText, the image to LogoUrl, the left text
 * colour to StatusColor and the count to collectnum. The c-prefixed flag accessors share the
 * iscollect, isjourney and ifjourney fields with the plain accessors. It adds a downloadProgress
 * int that sits outside that contract.
 */
package com.evberia.bean;

public class SpecialSessionBean extends CommonListBean {

	private static final long serialVersionUID = 7699815510646902436L;
	private String SpecialCode;
	private String Name;
	private int StatusColor;
	private String StatusText;
	private String LogoUrl;
	private int collectnum;
	private int iscollect;
	private int isjourney;
	private int ifjourney;
	public String getSpecialCode() {
		return SpecialCode;
	}
	public void setSpecialCode(String specialCode) {
		SpecialCode = specialCode;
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
	public int getIfjourney() {
		return ifjourney;
	}
	public void setIfjourney(int ifjourney) {
		this.ifjourney = ifjourney;
	}
	@Override
	public int getLeftTextColor() {
		return StatusColor;
	}
	/**
	 * Returns collectnum unchanged; there is no separate count field.
	 */
	@Override
	public int getcCcollectnum() {
		return collectnum;
	}
	@Override
	public String getTitle() {
		return Name;
	}
	@Override
	public String getRightText() {
		return StatusText;
	}
	@Override
	public String getImageUrl() {
		return LogoUrl;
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
	 * Writes the same field as setIscollect, so either setter changes what both getcIscollect and
	 * getIscollect return.
	 */
	@Override
	public void setcIscollect(int iscollect) {
		this.iscollect = iscollect;
	}
	@Override
	public void setcIsjourney(int isjourney) {
		this.isjourney = isjourney;
	}
	/**
	 * Starts at 0 and changes only through setDownloadProgress; no range is enforced, and toString
	 * leaves it out.
	 */
	private int downloadProgress;

	public int getDownloadProgress() {
		return downloadProgress;
	}
	public void setDownloadProgress(int downloadProgress) {
		this.downloadProgress = downloadProgress;
	}
	/**
	 * Inherited fields are printed directly instead of through the overridden getters. As a
	 * result, title shows the inherited field's value rather than Name, and the label rightText is
	 * followed by the inherited leftText field.
	 */
	@Override
	public String toString() {
		return "SpecialSessionBean [SpecialCode=" + SpecialCode + ", Name="
				+ Name + ", StatusColor=" + StatusColor + ", StatusText="
				+ StatusText + ", LogoUrl=" + LogoUrl + ", collectnum="
				+ collectnum + ", iscollect=" + iscollect + ", isjourney="
				+ isjourney + ", ifjourney=" + ifjourney + ", title=" + title
				+ ", rightText=" + leftText + ", ImageUrl=" + ImageUrl
				+ ", cIscollect=" + cIscollect + ", cIsjourney=" + cIsjourney
				+ ", cIfjourney=" + cIfjourney + ", ExtraInfo=" + ExtraInfo + "]";
	}
	
	
}
