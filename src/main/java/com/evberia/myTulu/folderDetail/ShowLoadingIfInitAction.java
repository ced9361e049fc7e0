/*
 * Runs when a page request is subscribed and shows the loading indicator only when the load mode
 * is INIT, so pull-refresh and load-more requests never show it here.
 */
package com.evberia.myTulu.folderDetail;

import com.evberia.utils.LoadState;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action0;

final class ShowLoadingIfInitAction implements Action0 {
	final FolderDetailPresenter presenter;
	final LoadState loadMode;

	@Override
	public final void call() {
		if (Intrinsics.areEqual(this.loadMode, LoadState.INIT)) {
			this.presenter.getDetailView().showLoading();
		}

	}

	ShowLoadingIfInitAction(FolderDetailPresenter presenter, LoadState loadMode) {
		this.presenter = presenter;
		this.loadMode = loadMode;
	}

}
