/*
 * Serializable holder for an art code, a name and a logo URL, which the accessors read and write
 * directly.
 */
package com.evberia.bean;

import java.io.Serializable;

public class RePiclistBean implements Serializable{

	private String ArtCode;
	private String Name;
	private String LogoUrl;
	public String getArtCode() {
		return ArtCode;
	}
	public void setArtCode(String artCode) {
		ArtCode = artCode;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	/**
	 * Prints the three fields in declaration order, with nulls shown as null.
	 */
	@Override
	public String toString() {
		return "ReDatalistBean [ArtCode=" + ArtCode + ", Name=" + Name
				+ ", LogoUrl=" + LogoUrl + "]";
	}
	
	
}
