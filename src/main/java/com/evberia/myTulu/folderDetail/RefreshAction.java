/*
 * Rx action that ignores its emitted value and restarts the folder list through the presenter's
 * refresh; a missing presenter raises a NullPointerException.
 */
package com.evberia.myTulu.folderDetail;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class RefreshAction<T> implements Action1<Object> {
	final FolderDetailFragment fragment;

	@Override
	public final void call(Object t) {
		FolderDetailPresenter presenter = this.fragment.getFolderPresenter();
		if (presenter == null) {
			Intrinsics.throwNpe();
		}
		presenter.refresh();
	}

	RefreshAction(FolderDetailFragment fragment) {
		this.fragment = fragment;
	}

}
