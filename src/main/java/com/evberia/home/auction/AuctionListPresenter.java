/*
 * Loads auction items page by page for a fragment and shows them in an AuctionListView. The
 * PagedLoader holds this presenter as its listener. onStateChanged fires the sessionIndex request,
 * HomeAuctionSuccessAction hands the reply to handleResponse, and handleResponse passes the items
 * to pager.completeLoad. setCity edits the shared requestParams map and restarts loading, so the
 * next request carries the new filter.
 */
package com.evberia.home.auction;

import com.evberia.net.ApiClient;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.HomeAuctionDetailInfo;
import com.evberia.ui.base.BaseFragment;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

import rx.Observable.Transformer;

public final class AuctionListPresenter implements LoadListener {

    private BaseFragment baseFragment;
    private PagedLoader<List<AuctionItemInfo>> pager;
    private AuctionListView commonView;
    private String city;
    private int categoryId;

    public AuctionListPresenter(BaseFragment baseFragment, AuctionListView commonView, int categoryId) {
        this.baseFragment = baseFragment;
        this.commonView = commonView;
        requestParams = new HashMap<>();
        this.categoryId = categoryId;
        pager = new PagedLoader<>(1, this);
    }

    public final AuctionListView getCommonView() {
        return this.commonView;
    }

    @Override
    public void onStateChanged(int page, LoadState loadState, Object extra) {
        // Only the citys entry is ever put into requestParams, so the query carries the page, the
        // category from construction and at most a city filter.
        rx.Observable<HomeAuctionDetailInfo> observable = ApiClient.getService().sessionIndex(page, 0, categoryId, requestParams);
        // The first subscribeOn runs the network call on io. The second, placed after
        // doOnSubscribe, moves HomeAuctionInitAction onto the main thread so it can touch the
        // view. Binding to DESTROY ends the request when the fragment is destroyed.
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe((rx.functions.Action0) (new HomeAuctionInitAction(this, loadState)))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose((Transformer) this.baseFragment.
                        bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new HomeAuctionSuccessAction(this, loadState)), (rx.functions.Action1) (new HomeAuctionErrorAction<>(this)));
    }

    /**
     * morePage must equal 1 for hasMore to be true; for example, morePage 0 tells the pager that
     * no further page exists.
     */
    public final void handleResponse(@NotNull HomeAuctionDetailInfo response, @NotNull LoadState loadType) {
        /**
         * 加载对应的数据
         */
        pager.completeLoad(response.getDataList(), response.getMorePage() == 1);

        // Fetching a further page leaves the city and banner lists as an earlier load set them.
        if (loadType != LoadState.LOAD_MORE) {
            commonView.setCityList(response.getCityList());
            commonView.setBannerList(response.getBannerList());
        }
    }

    public void setCity(String city){
        this.city =city;
        if(this.city != null){
            requestParams.put("citys",this.city);
        }else{
            requestParams.clear();
        }
        pager.startInit();
    }

    // 将数据展示到 View 层
    @Override
    public void onDataLoaded(List list, boolean hasMore, LoadState loadState, Object extra, Object pagedLoader) {
        if(commonView!=null){
            commonView.showList(list,hasMore,loadState);
        }
    }

    public final BaseFragment getBaseFragment() {
        return this.baseFragment;
    }

    public final PagedLoader<List<AuctionItemInfo>> getPager() {
        return this.pager;
    }

    public void refresh() {
        pager.startInit();
    }

    public void reset() {
        pager.startInit();
    }

    public void pullRefresh() {
        pager.startPullRefresh();
    }

    public void loadMore() {
        pager.startLoadMore();
    }
    private HashMap<String, String> requestParams;
}
