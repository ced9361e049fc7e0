/*
 * Error action for a folders page load. It completes the pager's pending load with no data, then
 * reports the throwable through the fragment's presenter.
 */
package com.evberia.myTulu;

import com.evberia.model.entity.ArtItemInfo;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.PagedLoader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class LoadDirsError<T> implements rx.functions.Action1 {

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PagedLoader<List<ArtItemInfo>> pager;
        if ((pager = this.presenter.getPager()) == null) {
            Intrinsics.throwNpe();
        }
        // Completes the pager with null data and true as the has-next flag, so the pager is told
        // the load ended even though nothing arrived.
        pager.completeLoad(null, true);


        BaseFragment fragment;
        if ((fragment = this.presenter.getFragment()) == null) {
            Intrinsics.throwNpe();
        }

        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    LoadDirsError(MyTuluDirsPresenter presenter) {
        this.presenter = presenter;
    }

    final MyTuluDirsPresenter presenter;


}
