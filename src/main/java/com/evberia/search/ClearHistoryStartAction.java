/*
 * Runs when the clear-history request is subscribed and shows the search view's loading indicator
 * before the call starts.
 */
package com.evberia.search;

import rx.functions.Action0;

final class ClearHistoryStartAction implements Action0 {
	final SearchPresenter presenter;

	ClearHistoryStartAction(SearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void call() {
		SearchView view = this.presenter.getView();

		view.showLoading();
	}
}
