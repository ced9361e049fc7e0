/*
 * Holds one entry made of a type, a display name and a code, exposes type and display name through
 * TypedTextItem, and gives value equality over all three fields.
 */
package com.evberia.bean;

import com.evberia.model.TypedTextItem;

import java.io.Serializable;

/**
 * 专场某个分类需要用到的 注意其中的type和text
 * 
 */
public class MySubscribeSpecialBean implements TypedTextItem ,Serializable{

	private static final long serialVersionUID = 7275384820610335679L;
	//分类
	private String type;
	//名字
	private String DisplayName;
	//code
	private String Code;
	@Override
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	/**
	 * Returns DisplayName, so TypedTextItem consumers show the display name; Code is never exposed
	 * through the interface.
	 */
	@Override
	public String getText() {
		return DisplayName;
	}
	/**
	 * Mixes Code, DisplayName and type in that order with multiplier 31, counting null as 0; with
	 * all three null the result is 31*(31*(31*1+0)+0)+0 = 29791. It agrees with equals, which
	 * compares the same three fields.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Code == null) ? 0 : Code.hashCode());
		result = prime * result
				+ ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass() rather than instanceof, so a subclass instance never equals a plain
		// MySubscribeSpecialBean.
		if (getClass() != obj.getClass())
			return false;
		MySubscribeSpecialBean other = (MySubscribeSpecialBean) obj;
		if (Code == null) {
			if (other.Code != null)
				return false;
		} else if (!Code.equals(other.Code))
			return false;
		if (DisplayName == null) {
			if (other.DisplayName != null)
				return false;
		} else if (!DisplayName.equals(other.DisplayName))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "MySubscribeSpecialBean [type=" + type + ", DisplayName="
				+ DisplayName + ", Code=" + Code + "]";
	}
	
	
	
}
