/*
 * Runs when the detail request is subscribed and shows the loading view, but only for the INIT
 * load; refreshes and load-more leave the screen as it is.
 */
package com.evberia.organ.detail;

import com.evberia.utils.LoadState;

import rx.functions.Action0;

final class InitLoadingCompleteAction implements Action0 {
	final OrganDetailPresenter presenter;
	final LoadState loadType;

	InitLoadingCompleteAction(OrganDetailPresenter presenter, LoadState loadType) {
		this.presenter = presenter;
		this.loadType = loadType;
	}

	@Override
	public final void call() {
		if (this.loadType == LoadState.INIT) {
			this.presenter.getDetailView().showLoading();
		}

	}
}
