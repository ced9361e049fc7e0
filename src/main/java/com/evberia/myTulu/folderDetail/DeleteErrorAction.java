/*
 * Error callback for the delete request. It first ends the view's delete state through the same
 * onDeleteSuccess call that the success path uses. It then passes the throwable to the fragment's
 * own presenter for handling.
 */
package com.evberia.myTulu.folderDetail;

import com.evberia.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class DeleteErrorAction<T> implements Action1 {
	final FolderDetailPresenter presenter;

	public final void onDeleteError(Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		this.presenter.getDetailView().onDeleteSuccess();
		BaseFragment fragment = this.presenter.getFragment();
		if (fragment == null) {
			Intrinsics.throwNpe();
		}

		fragment.getPresenter().handleError(throwable);
	}

	@Override
	public void call(Object t) {
		onDeleteError((Throwable) t);
	}

	DeleteErrorAction(FolderDetailPresenter presenter) {
		this.presenter = presenter;
	}

}
