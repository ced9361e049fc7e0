/*
 * Handles a failed detail request for one load type: it hides the spinner INIT opened, passes the
 * error on, closes the pager's load with no data and, outside load-more, resets the list to an
 * empty view.
 */
package com.evberia.organ.detail;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;

import java.util.List;

import rx.functions.Action1;

final class DetailLoadErrorAction<T> implements Action1 {
	final OrganDetailPresenter presenter;
	final LoadState loadType;

	DetailLoadErrorAction(OrganDetailPresenter presenter, LoadState loadType) {
		this.presenter = presenter;
		this.loadType = loadType;
	}

	public final void onDetailError(Throwable throwable) {
		if (this.loadType == LoadState.INIT) {
			this.presenter.getDetailView().hideLoading();
		}

		this.presenter.getBaseActivity().getPresenter().handleError(throwable);

		PagedLoader<List<AuctionItemInfo>> pager = this.presenter.getPager();
		if (pager != null) {
			pager.completeLoadWithTag((List) null, false, this.loadType);
		}

		// For INIT or PULL_REFRESH the rows are cleared through refresh; a failed LOAD_MORE keeps
		// the rows already shown.
		if (this.loadType != LoadState.LOAD_MORE) {
			this.presenter.getDetailView().refresh();
		}
	}

	@Override
	public void call(Object o) {
		onDetailError((Throwable) o);
	}
}
