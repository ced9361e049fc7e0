package com.evberia.ac;

/**
 * The code as it is typed: its clear button shows and the next button is usable while it has
 * text.
 */
final class CodeTextWatcher extends PhoneTextWatcher {

	CodeTextWatcher(RegisterGetCodeActivity activity) {
		// Only the clear and next buttons are given, and the third argument is null.
		super(activity.deleteButton, activity.nextButton, null);
	}
}
