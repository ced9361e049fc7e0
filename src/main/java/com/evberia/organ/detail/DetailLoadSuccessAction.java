/*
 * Receives the parsed detail response on the main thread, hides the spinner that INIT opened, and
 * hands the response with its load type to the presenter.
 */
package com.evberia.organ.detail;

import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.utils.LoadState;

import rx.functions.Action1;

final class DetailLoadSuccessAction<T> implements Action1 {
	final OrganDetailPresenter presenter;
	final LoadState loadType;

	DetailLoadSuccessAction(OrganDetailPresenter presenter, LoadState loadType) {
		this.presenter = presenter;
		this.loadType = loadType;
	}

	public final void onDetailLoaded(OrganDetailInfo response) {
		// Matches InitLoadingCompleteAction, which shows the spinner only for INIT.
		if (this.loadType == LoadState.INIT) {
			this.presenter.getDetailView().hideLoading();
		}
		presenter.onDetailLoaded(response, this.loadType);
	}

	@Override
	public void call(Object o) {
		onDetailLoaded((OrganDetailInfo) o);
	}
}
