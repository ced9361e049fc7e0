/*
 * Error callback for the clear-history request; it casts the emitted value to Throwable and hands
 * it to the error handling of the presenter belonging to the SearchPresenter's fragment.
 */
package com.evberia.search;

import com.evberia.ui.base.BaseFragment;

import rx.functions.Action1;

final class ClearHistoryError<T> implements Action1 {
	final SearchPresenter presenter;

	ClearHistoryError(SearchPresenter presenter) {
		this.presenter = presenter;
	}

	public final void onClearError(Throwable throwable) {
		BaseFragment fragment = this.presenter.getFragment();

		fragment.getPresenter().handleError(throwable);
	}

	@Override
	public void call(Object o) {
		onClearError((Throwable) o);
	}

}
