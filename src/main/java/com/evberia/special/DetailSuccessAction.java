/*
 * Success callback for one detail request. For an initial load it hides the loading indicator and,
 * when the presenter's page field is 1, hands the header data to the presenter. In every state it
 * passes the returned list and a more-pages flag to the pager.
 */
package com.evberia.special;

import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class DetailSuccessAction<T> implements rx.functions.Action1 {
    final SpecialDetailPresenter presenter;
    final LoadState state;

    DetailSuccessAction(SpecialDetailPresenter presenter, LoadState state) {
        this.presenter = presenter;
        this.state = state;
    }

    public final void onLoadSuccess(SpecialDetailInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        if (Intrinsics.areEqual(this.state, LoadState.INIT)) {
            this.presenter.getDetailView().hideLoading();
            if (this.presenter.getPage() == 1) {
                this.presenter.onDetailLoaded(response);
            }
        }

        PagedLoader pager = this.presenter.getPager();
        List dataList = response.getDataList();
        boolean hasMore;
        // Only a morepage value of exactly 1 counts as more pages; 0 or 2 both give false.
        if (response.getMorepage() == 1) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        pager.completeLoadWithTag(dataList, hasMore, this.state);
    }

    @Override
    public void call(Object var) {
        onLoadSuccess((SpecialDetailInfo) var);
    }
}
