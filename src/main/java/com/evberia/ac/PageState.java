package com.evberia.ac;

/**
 * Paging of one of the home page's six lists: the last page loaded (the first page counts as
 * loaded) and whether a next page is on its way.
 */
final class PageState {
	/**
	 * The first page counts as loaded, so the next request is page 2.
	 */
	int page = 1;
	boolean loadingMore;

	PageState(HomepageActivity activity) {
	}
}
