/*
 * Runs when the search index request is subscribed and shows the search view's loading indicator.
 */
package com.evberia.search;

import rx.functions.Action0;

final class SearchIndexStartAction implements Action0 {
	final SearchPresenter presenter;

	SearchIndexStartAction(SearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void call() {
		SearchView view = this.presenter.getView();

		view.showLoading();
	}
}
