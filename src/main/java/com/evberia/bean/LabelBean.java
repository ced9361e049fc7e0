package com.evberia.bean;

import java.io.Serializable;

/**
 * A tag of the user's profile.
 */
public class LabelBean implements Serializable {
	/**
	 * Fixed so that recompiling does not change the serial form.
	 */
	private static final long serialVersionUID = 1L;
	private String tagname;

	public String getTagname() {
		return tagname;
	}
}
