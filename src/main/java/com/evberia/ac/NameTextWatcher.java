package com.evberia.ac;

/**
 * The sign-in name as it is typed: its clear button shows while it has text, and the login button
 * is usable while both name and password have text.
 */
final class NameTextWatcher extends PhoneTextWatcher {

	NameTextWatcher(LoginActivity activity) {
		// The password field is the partner that must also have text.
		super(activity.clearNameButton, activity.loginButton, activity.passwordEdit);
	}
}
