package com.evberia.bean;

import java.io.Serializable;

/**
 * The third-party user the sign-in got from QQ, handed to the binding screen: its nickname.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Final and set only in the constructor, so a UserInfo never changes.
	 */
	private final String nickname;

	public UserInfo(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}
}
