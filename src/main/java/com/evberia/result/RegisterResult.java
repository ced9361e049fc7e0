package com.evberia.result;

/**
 * The reply to a sign-in or a registration: whether the user is now signed in ("1") or not ("0").
 */
public class RegisterResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Text, not a boolean: compare it with "1".
	 */
	private String islogin;

	public String getIslogin() {
		return islogin;
	}
}
