/*
 * Success callback for the clear-history request; it hides the loading indicator that
 * ClearHistoryStartAction showed, then tells the search view to empty its history.
 */
package com.evberia.search;

import com.evberia.model.BaseModel;

import rx.functions.Action1;

final class ClearHistorySuccess<T> implements Action1 {
	final SearchPresenter presenter;

	ClearHistorySuccess(SearchPresenter presenter) {
		this.presenter = presenter;
	}

	public final void onClearSuccess(BaseModel response) {
		SearchView view = this.presenter.getView();

		view.hideLoading();
		view = this.presenter.getView();

		view.clearHistory();
	}

	@Override
	public void call(Object o) {
		onClearSuccess((BaseModel) o);
	}
}
