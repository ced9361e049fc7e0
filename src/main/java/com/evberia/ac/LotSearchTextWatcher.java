package com.evberia.ac;

/**
 * Typing in the lot search box: the delete button shows while there is text.
 */
final class LotSearchTextWatcher extends SearchTextWatcher {
	LotSearchTextWatcher(SearchLotActivity activity) {
		// deleteButton is read once here, so it must be found before this watcher is built.
		super(activity.deleteButton);
	}
}
