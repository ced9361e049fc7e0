/*
 * Success callback for a page request. It hides the loading indicator, then hands the response to
 * the presenter's onAuctionsLoaded together with the load mode captured when the request was
 * built.
 */
package com.evberia.myTulu.folderDetail;

import com.evberia.model.entity.MyTuluDirsInfo;
import com.evberia.utils.LoadState;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class LoadSuccessAction<T> implements Action1 {
	final FolderDetailPresenter presenter;
	final LoadState loadMode;

	public final void onLoadSuccess(MyTuluDirsInfo response) {
		Intrinsics.checkParameterIsNotNull(response, "response");
		this.presenter.getDetailView().hideLoading();
		this.presenter.onAuctionsLoaded(response, this.loadMode);
	}

	@Override
	public void call(Object t) {
		onLoadSuccess((MyTuluDirsInfo) t);
	}

	LoadSuccessAction(FolderDetailPresenter presenter, LoadState loadMode) {
		this.presenter = presenter;
		this.loadMode = loadMode;
	}

}
