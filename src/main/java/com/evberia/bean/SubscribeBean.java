package com.evberia.bean;

import java.io.Serializable;

/**
 * A subscription label offered on the home page; its DisplayName is the check box text.
 */
public class SubscribeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	/**
	 * Field names are part of the serialized form; renaming this one changes it.
	 */
	private String DisplayName;

	public String getType() {
		return type;
	}

	public String getDisplayName() {
		return DisplayName;
	}
}
