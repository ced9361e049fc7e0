package com.evberia.ac;

/**
 * The new username as it is typed: its clear button shows while it has text, and the done button is
 * usable while both username and password have text.
 */
final class UsernameWatcher extends PhoneTextWatcher {

	UsernameWatcher(UserInfoActivity activity) {
		// Reuses the phone watcher's rules and pairs the name with passwordEdit.
		super(activity.deleteNameButton, activity.doneButton, activity.passwordEdit);
	}
}
