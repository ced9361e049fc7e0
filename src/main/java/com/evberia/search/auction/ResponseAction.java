/*
 * Success callback for a search request. It updates the view's loading state, hides the first-load
 * indicator, passes the page's data and its more-pages flag to the pager, then asks the search
 * presenter to reload the search history.
 */
package com.evberia.search.auction;

import com.evberia.model.entity.HomeAuctionDetailInfo;
import com.evberia.search.SearchPresenter;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class ResponseAction<T> implements Action1 {
    final SearchResultPresenter owner;
    final LoadState mode;

    ResponseAction(SearchResultPresenter owner, LoadState mode) {
        this.owner = owner;
        this.mode = mode;
    }

    public final void onResponse(HomeAuctionDetailInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        SearchResultView view1 = this.owner.getResultView();
        if (view1 != null) {
            view1.setLoading(true);
        }
        // Only INIT showed the full indicator in InitLoadingAction, so only INIT hides it.
        if (Intrinsics.areEqual(this.mode, LoadState.INIT)) {
            SearchResultView view = this.owner.getResultView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            view.hideLoading();
        }
        PagedLoader pagedLoader = this.owner.getPager();
        if (pagedLoader == null) {
            Intrinsics.throwNpe();
        }
        boolean temp = false;
        int morePage = response.getMorePage();
        // Only a morePage of exactly 1 means more pages remain; 0 or any other value ends paging.
        if (morePage == 1) {
            temp = true;
        }
        pagedLoader.completeLoad(response.getDataList(), temp);
        SearchPresenter searchPresenter = this.owner.getSearchPresenter();
        if (searchPresenter == null) {
            Intrinsics.throwNpe();
        }
        // The history reload comes after the pager has been given the results.
        searchPresenter.loadHistory();
    }

    @Override
    public void call(Object o) {
        onResponse((HomeAuctionDetailInfo) o);
    }
}
