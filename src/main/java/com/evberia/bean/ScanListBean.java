package com.evberia.bean;

import java.io.Serializable;

/**
 * One entry of the scan history: what was scanned (type), its code and its title.
 */
public class ScanListBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized history entries readable after a recompile.
	 */
	private static final long serialVersionUID = 1L;
	private String type;
	private String code;
	private String title;

	public String getType() {
		return type;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}
}
