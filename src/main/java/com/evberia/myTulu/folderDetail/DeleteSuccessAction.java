/*
 * Success callback for the delete request, subscribed in FolderDetailPresenter.deleteCollection;
 * whatever the response contains, it tells the detail view that the deletion finished.
 */
package com.evberia.myTulu.folderDetail;

import com.evberia.model.BaseModel;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class DeleteSuccessAction<T> implements Action1 {
	final FolderDetailPresenter presenter;

	public final void onDeleteSuccess(BaseModel response) {
		Intrinsics.checkParameterIsNotNull(response, "response");
		this.presenter.getDetailView().onDeleteSuccess();
	}

	@Override
	public void call(Object t) {
		onDeleteSuccess((BaseModel) t);
	}

	DeleteSuccessAction(FolderDetailPresenter presenter) {
		this.presenter = presenter;
	}

}
