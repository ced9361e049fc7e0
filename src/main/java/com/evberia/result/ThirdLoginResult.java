package com.evberia.result;

/**
 * The reply to a QQ sign-in or binding: whether the user is now signed in ("1") or not ("0"), and
 * logintype "1" (signed in) or "2" (the QQ account is bound to no account yet).
 */
public class ThirdLoginResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private String islogin;
	/**
	 * Compare as text. "2" means the QQ account still has to be bound.
	 */
	private String logintype;

	public String getIslogin() {
		return islogin;
	}

	public String getLogintype() {
		return logintype;
	}
}
