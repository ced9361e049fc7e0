package com.evberia.ac;

/**
 * Enter in the special search box: searches the specials for the typed keyword.
 */
final class SpecialSearchKeyListener extends SearchKeyListener {
	SpecialSearchKeyListener(SearchSpecialActivity activity) {
		// The fragment must be in place before this listener is made.
		super(activity.currentFragment);
	}
}
