package com.evberia.ac;

/**
 * Enter in the lot search box: searches the lots for the typed keyword.
 */
final class LotSearchKeyListener extends SearchKeyListener {
	LotSearchKeyListener(SearchLotActivity activity) {
		// currentFragment is read once here; a fragment set later is not seen.
		super(activity.currentFragment);
	}
}
