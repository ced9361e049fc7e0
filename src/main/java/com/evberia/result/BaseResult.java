package com.evberia.result;

import java.io.Serializable;

/**
 * Envelope fields shared by every result of the old API: the error code ("0" on success) and its
 * description.
 */
public class BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is text: success is "0", not the number 0.
	 */
	protected String ErrorCode;
	/**
	 * May be null when the reply has no description.
	 */
	protected String desc;

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
