/*
 * Serializable record for one item of a list result. It holds identifiers (ArtCode, Lot,
 * SpecialCode), display data (name, status text and colour, logo URL), a counter and flag strings,
 * a nested ArtBean detail and a list of ReExtraInfoBean extras. Getters and setters read and write
 * the fields directly, and toString renders everything, including the nested objects.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.List;

public class ReDatalistBean implements Serializable {
	private String ArtCode;
	private String Lot;
	private String SpecialCode;
	private String Name;
	private String StatusText;
	private String StatusColor;
	private String LogoUrl;
	/**
	 * The counter and the four flags are kept as Strings exactly as set and are never parsed, so
	 * any comparison is textual; for example "1" and "01" count as different values here.
	 */
	private String collectnum;
	private String iscollect;
	private String isjourney;
	private String isnote;
	/**
	 * ifjourney is independent of isjourney: each has its own setter, and neither is derived from
	 * the other.
	 */
	private String ifjourney;
	private ArtBean detail;
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show through
	 * getExtraInfo(); null stays null.
	 */
	private List<ReExtraInfoBean> ExtraInfo;
	
	public String getArtCode() {
		return ArtCode;
	}
	public void setArtCode(String artCode) {
		ArtCode = artCode;
	}
	public String getLot() {
		return Lot;
	}
	public void setLot(String lot) {
		Lot = lot;
	}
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
	public String getStatusText() {
		return StatusText;
	}
	public void setStatusText(String statusText) {
		StatusText = statusText;
	}
	public String getStatusColor() {
		return StatusColor;
	}
	public void setStatusColor(String statusColor) {
		StatusColor = statusColor;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	public String getCollectnum() {
		return collectnum;
	}
	public void setCollectnum(String collectnum) {
		this.collectnum = collectnum;
	}
	public String getIscollect() {
		return iscollect;
	}
	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}
	public String getIsjourney() {
		return isjourney;
	}
	public void setIsjourney(String isjourney) {
		this.isjourney = isjourney;
	}
	public String getIsnote() {
		return isnote;
	}
	public void setIsnote(String isnote) {
		this.isnote = isnote;
	}
	public String getIfjourney() {
		return ifjourney;
	}
	public void setIfjourney(String ifjourney) {
		this.ifjourney = ifjourney;
	}
	public ArtBean getDetail() {
		return detail;
	}
	public void setDetail(ArtBean detail) {
		this.detail = detail;
	}
	public List<ReExtraInfoBean> getExtraInfo() {
		return ExtraInfo;
	}
	public void setExtraInfo(List<ReExtraInfoBean> extraInfo) {
		ExtraInfo = extraInfo;
	}
	/**
	 * detail and ExtraInfo are appended through their own toString, so for a standard list each
	 * extra prints as ReExtraInfoBean [picurl=...]; null fields print as null.
	 */
	@Override
	public String toString() {
		return "ReDatalistBean [ArtCode=" + ArtCode + ", Lot=" + Lot
				+ ", SpecialCode=" + SpecialCode + ", Name=" + Name
				+ ", StatusText=" + StatusText + ", StatusColor=" + StatusColor
				+ ", LogoUrl=" + LogoUrl + ", collectnum=" + collectnum
				+ ", iscollect=" + iscollect + ", isjourney=" + isjourney
				+ ", isnote=" + isnote + ", ifjourney=" + ifjourney
				+ ", detail=" + detail + ", ExtraInfo=" + ExtraInfo + "]";
	}
	
	
}
