/*
 * Presenter for paged auction search. search stores the keyword, makes it the only request
 * parameter and starts a first load; refresh and loadMoreItems start the other load modes. It
 * registers itself as the pager's LoadListener, with onStateChanged building the request for a
 * page and onDataLoaded passing results to the view. Request results go through ResponseAction or
 * ErrorAction, which complete the pager's load. Calls are expected to start with search, because
 * onDataLoaded needs a keyword.
 */
package com.evberia.search.auction;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.HomeAuctionDetailInfo;
import com.evberia.net.ApiClient;
import com.evberia.search.SearchPresenter;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SearchResultPresenter implements LoadListener {

    private SearchResultView resultView;
    private BaseFragment baseFragment;

    /**
     * This map is shared by every request; refresh and load more reuse whatever the last search
     * put in it.
     */
    private HashMap<String, String> params;

    private SearchPresenter searchPresenter;

    private PagedLoader<List<AuctionItemInfo>> pager;

    private String keyword;

    public SearchResultPresenter(BaseFragment baseFragment, SearchResultView resultView, SearchPresenter searchDefaultPresenter) {
        Intrinsics.checkParameterIsNotNull(baseFragment, "baseFragment");
        Intrinsics.checkParameterIsNotNull(resultView, "resultView");
        Intrinsics.checkParameterIsNotNull(searchDefaultPresenter, "searchDefaultPresenter");
        this.resultView = resultView;
        this.baseFragment = baseFragment;
        params = new HashMap();
        this.searchPresenter = searchDefaultPresenter;
        // The presenter passes itself as the pager's listener.
        pager = new PagedLoader(1, this);
    }

    public final SearchResultView getResultView() {
        return resultView;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final BaseFragment getBaseFragment() {
        return baseFragment;
    }

    public final PagedLoader<List<AuctionItemInfo>> getPager() {
        return pager;
    }

    public final SearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    public final String getKeyword() {
        return keyword;
    }

    @Override
    public void onDataLoaded(List data, boolean hasMore, LoadState mode, Object tag, Object extra) {
        SearchResultView view = resultView;
        if (view != null) {
            String key = keyword;
            // If results arrive before any search has set a keyword, a NullPointerException is
            // thrown.
            if (key == null) {
                Intrinsics.throwNpe();
            }
            view.showResults(data, hasMore, mode, key);
        }
    }

    public void search(String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        this.keyword = keyword;
        // The map is cleared first, so only the new keyword is sent.
        params.clear();
        params.put("keyword", keyword);
        PagedLoader loader = pager;
        if (loader == null) {
            Intrinsics.throwNpe();
        }
        loader.startInit();
    }

    public void refresh() {
        PagedLoader loader = pager;
        if (loader == null) {
            Intrinsics.throwNpe();
        }
        loader.startPullRefresh();
    }

    public void loadMoreItems() {
        PagedLoader loader = pager;
        if (loader == null) {
            Intrinsics.throwNpe();
        }
        loader.startLoadMore();
    }

    @Override
    public void onStateChanged(int page, LoadState mode, Object tag) {
        // The request runs on an io thread, while the later subscribeOn makes InitLoadingAction's
        // doOnSubscribe run on the main thread, where it can touch views.
        Observable<HomeAuctionDetailInfo> request = ApiClient.getService().sessionIndex(page, 1, 2, params).subscribeOn(Schedulers.io()).doOnSubscribe((Action0) new InitLoadingAction(this, mode)).subscribeOn(AndroidSchedulers.mainThread());

        BaseFragment baseFragment = this.baseFragment;
        if (baseFragment == null) {
            Intrinsics.throwNpe();
        }
        // The subscription ends when the fragment is destroyed, so no callbacks reach a dead view;
        // results are delivered on the main thread.
        request
                .compose((Observable.Transformer) baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) new ResponseAction(this, mode), (Action1) new ErrorAction(this));
    }
}
