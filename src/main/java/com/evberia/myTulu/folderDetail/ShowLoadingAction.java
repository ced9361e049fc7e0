/*
 * Runs when the delete request is subscribed and always shows the detail view's loading indicator,
 * unlike ShowLoadingIfInitAction, which shows it only for initial loads.
 */
package com.evberia.myTulu.folderDetail;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action0;

final class ShowLoadingAction implements Action0 {
	final FolderDetailPresenter presenter;

	@Override
	public final void call() {
		FolderDetailView detailView = this.presenter.getDetailView();
		if (detailView == null) {
			Intrinsics.throwNpe();
		}

		detailView.showLoading();
	}

	ShowLoadingAction(FolderDetailPresenter presenter) {
		this.presenter = presenter;
	}

}
