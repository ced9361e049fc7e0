/*
 * Shows the loading view whenever a year request is subscribed, whatever load is in progress.
 */
package com.evberia.organ.detail;

import rx.functions.Action0;

final class LoadingCompleteAction implements Action0 {
	final OrganDetailPresenter presenter;

	LoadingCompleteAction(OrganDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void call() {
		presenter.getDetailView().showLoading();
	}
}
