/*
 * Loads an organisation's detail and its auction sessions and feeds them to the view. A
 * PagedLoader created with this presenter as listener drives loads: startLoading and pullRefresh
 * start it, and onStateChanged, the LoadListener callback, fetches companyDetail for the organCode
 * while the success and error actions report back. onDetailLoaded passes the session list to the
 * pager, and onDataLoaded forwards page data to showList. Year tabs use loadYearList, a separate
 * request.
 */
package com.evberia.organ.detail;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 拍卖机构详情页Presenter
 */
public final class OrganDetailPresenter implements LoadListener {

    private final BaseActivity baseActivity;

    private final OrganDetailView detailView;

    private String organCode;

    private PagedLoader<List<AuctionItemInfo>> pager;

    public OrganDetailPresenter(BaseActivity baseActivity, OrganDetailView detailView, String organCode) {
        this.baseActivity = baseActivity;
        this.detailView = detailView;
        this.organCode = organCode;

        this.pager = new PagedLoader<>(1, (LoadListener) this);
    }

    public final PagedLoader<List<AuctionItemInfo>> getPager() {
        return this.pager;
    }

    @Override
    public void onStateChanged(int state, LoadState loadState, Object tag) {
        // Network runs on the io scheduler nearest the source, while the later subscribeOn makes
        // the doOnSubscribe spinner run on the main thread; bindUntilEvent drops the request on
        // DESTROY and results arrive on the main thread. The int state is not used.
        ApiClient.getService().companyDetail(this.organCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Action0) new InitLoadingCompleteAction(this, loadState))
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose((Observable.Transformer) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) new DetailLoadSuccessAction(this, loadState),
                        (Action1) new DetailLoadErrorAction(this, loadState));
    }

    public final void onDetailLoaded(OrganDetailInfo response, LoadState loadState) {
        // The session list is reported with false, the same flag the error path passes.
        this.pager.completeLoad(response.getSessionList(), false);
        // LOAD_MORE only adds rows, so only INIT and PULL_REFRESH redraw the header.
        if (loadState != LoadState.LOAD_MORE) {
            this.detailView.showDetail(response);
        }

    }

    public void loadYearList(String year) {
        // Same threading as onStateChanged, but the loading view is shown on every call and
        // results go to DetailLoadSuccessAction2 and DetailLoadErrorAction2 rather than through
        // the pager.
        ApiClient.getService().getYearOrgan(this.organCode, year)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Action0) new LoadingCompleteAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose((Observable.Transformer) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) new DetailLoadSuccessAction2(this),
                        (Action1) new DetailLoadErrorAction2(this));
    }

    @Override
    public void onDataLoaded(List list, boolean hasMore, LoadState state, Object totalData, Object pageInfo) {
        // Forwards pager data to the view unchanged; totalData and pageInfo are ignored.
        this.detailView.showList(list, hasMore, state);
    }

    public void pullRefresh() {
        this.pager.startPullRefresh();
    }

    public void startLoading() {
        this.pager.startInit();
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final OrganDetailView getDetailView() {
        return this.detailView;
    }
}
