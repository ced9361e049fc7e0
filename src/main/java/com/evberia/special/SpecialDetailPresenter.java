/*
 * Drives the paged article list of one special. The public load calls go to a PagedLoader that is
 * built with this presenter as its listener. The onStateChanged callback requests one page and
 * routes the result to DetailSuccessAction or DetailErrorAction, which finish the load on the
 * loader and update the view. The onDataLoaded callback forwards the list to the view.
 */
package com.evberia.special;

import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FastNewsItemInfo;
import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialDetailPresenter implements LoadListener<List<? extends ArtItemInfo>> {

    private PagedLoader<List<ArtItemInfo>> pager;
    /**
     * Caller-chosen value sent as the second request argument and read by DetailSuccessAction and
     * the search screen; it is separate from the page number the loader passes to onStateChanged.
     */
    private int page;
    private final BaseActivity baseActivity;
    private final SpecialDetailView detailView;
    private final String specialCode;

    public SpecialDetailPresenter(BaseActivity activity, SpecialDetailView detailView, String specialCode) {
        Intrinsics.checkParameterIsNotNull(activity, "baseActivity");
        Intrinsics.checkParameterIsNotNull(detailView, "detailView");
        Intrinsics.checkParameterIsNotNull(specialCode, "specialCode");
        this.baseActivity = activity;
        this.detailView = detailView;
        this.specialCode = specialCode;
        this.pager = new PagedLoader<>(1, this);
        this.page = 1;
    }

    public final PagedLoader<List<ArtItemInfo>> getPager() {
        return this.pager;
    }

    public void loadPage(int page){
        // Set before startInit so the request started for this init sends the new value.
        this.page=page;
        this.pager.startInit();
    }

    @Override
    public void onStateChanged(int page, LoadState state, Object tag) {
        // subscribeOn(io) runs the network call off the main thread, while the later
        // subscribeOn(main) runs the DetailInitAction loading hook on the main thread; results
        // arrive on the main thread and stop once the activity is destroyed.
        ApiClient.getService().specialDetail(this.specialCode, this.page, page, null).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((rx.functions.Action0) (new DetailInitAction(this, state))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new DetailSuccessAction(this, state)), (rx.functions.Action1) (new DetailErrorAction(this, state)));
    }

    public final void onDetailLoaded(SpecialDetailInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.detailView.showDetail(response);
        // Fast news is shown only when the list is non-null and non-empty; otherwise the fast news
        // bar is left untouched.
        if (response.getFastNews() != null) {
            List<FastNewsItemInfo> fastNews = response.getFastNews();
            if (fastNews == null) {
                Intrinsics.throwNpe();
            }

            if (!((Collection)fastNews).isEmpty()) {
                SpecialDetailView view = this.detailView;
                fastNews = response.getFastNews();
                if (fastNews == null) {
                    Intrinsics.throwNpe();
                }

                view.showFastNews(fastNews);
            }
        }

    }

    @Override
    public void onDataLoaded(List<? extends ArtItemInfo> data, boolean hasMore, LoadState state, Object tag1, Object tag2) {
        this.detailView.showArtItems(data, hasMore, state);
    }

    public final int getPage() {
        return this.page;
    }

    public void reload() {
        this.pager.startInit();
    }

    public void pullRefresh() {
        this.pager.startPullRefresh();
    }

    public void loadMore() {
        this.pager.startLoadMore();
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final SpecialDetailView getDetailView() {
        return this.detailView;
    }

    public final String getSpecialCode() {
        return this.specialCode;
    }
}
