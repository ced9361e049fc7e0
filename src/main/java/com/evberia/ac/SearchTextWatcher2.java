package com.evberia.ac;

/**
 * The special's search box: shows its clear button while it holds text.
 */
final class SearchTextWatcher2 extends SearchTextWatcher {
	SearchTextWatcher2(SpecialArtActivity activity) {
		// Same trimmed rule: spaces alone keep the clear button hidden.
		super(activity.searchDeleteButton);
	}
}
