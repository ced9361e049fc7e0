package com.evberia.ac;

/**
 * Typing in the special search box: the delete button shows while there is text.
 */
final class SpecialSearchTextWatcher extends SearchTextWatcher {
	SpecialSearchTextWatcher(SearchSpecialActivity activity) {
		// Spaces alone keep the delete button hidden, as in every search box.
		super(activity.deleteButton);
	}
}
