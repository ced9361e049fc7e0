package com.evberia.ac;

/**
 * The new password as it is typed: its clear button shows while it has text, and the done button is
 * usable while both username and password have text.
 */
final class PasswordWatcher extends PhoneTextWatcher {

	PasswordWatcher(UserInfoActivity activity) {
		// The username field is the partner that must have text too.
		super(activity.deletePasswordButton, activity.doneButton, activity.usernameEdit);
	}
}
