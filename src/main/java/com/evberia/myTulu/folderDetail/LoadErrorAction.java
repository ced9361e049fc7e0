/*
 * Error callback for a page request. It completes the current load on the pager with null data and
 * hasMore set to true, then passes the throwable to the fragment's presenter for handling.
 */
package com.evberia.myTulu.folderDetail;

import com.evberia.model.entity.ArtItemInfo;
import com.evberia.utils.PagedLoader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class LoadErrorAction<T> implements Action1 {
	final FolderDetailPresenter presenter;

	public final void onLoadError(Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		PagedLoader<List<ArtItemInfo>> pager = this.presenter.getPager();
		if (pager == null) {
			Intrinsics.throwNpe();
		}

		pager.completeLoad(null, true);
		this.presenter.getFragment().getPresenter().handleError(throwable);
	}

	@Override
	public void call(Object t) {
		onLoadError((Throwable) t);
	}

	LoadErrorAction(FolderDetailPresenter presenter) {
		super();
		this.presenter = presenter;
	}

}
