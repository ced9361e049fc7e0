package com.evberia.ac;

/**
 * The sign-in password as it is typed: its clear button shows while it has text, and the login
 * button is usable while both name and password have text.
 */
final class PasswordTextWatcher extends PhoneTextWatcher {

	PasswordTextWatcher(LoginActivity activity) {
		// The name field is the partner that must also have text.
		super(activity.clearPasswordButton, activity.loginButton, activity.nameEdit);
	}
}
