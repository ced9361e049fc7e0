/*
 * Loads system messages page by page through a PagedLoader and shows them in a SystemMsgView. The
 * refresh, pullRefresh, loadMore and reloadPage methods start the pager, and the presenter,
 * registered as its LoadListener, fetches the requested page in onStateChanged. On success the
 * page list goes back through onMessagesLoaded into the pager; on error the pager is completed
 * with null. onDataLoaded forwards the pager's result to the view.
 */
package com.evberia.center;

import com.evberia.model.entity.SystemMsgInfo;
import com.evberia.model.entity.SystemMsgInfo.SystemMsgItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public final class SystemMsgPresenter implements LoadListener {

    private final BaseActivity baseActivity;
    private final SystemMsgView detailView;
    /**
     * Holds the paging state; it is created in the constructor and reached by the error action
     * through getPager.
     */
    private PagedLoader<List<SystemMsgItemInfo>> pager;

    public SystemMsgPresenter(BaseActivity baseActivity, SystemMsgView detailView) {
        this.baseActivity = baseActivity;
        this.detailView = detailView;

        this.pager = new PagedLoader(1, this);
    }

    public final PagedLoader<List<SystemMsgItemInfo>> getPager() {
        return pager;
    }

    @Override
    public void onStateChanged(int page, LoadState type, Object tag) {
        // The load type goes to the start and success actions, so only an initial load shows and
        // hides the loading indicator.
        ApiClient.getService().userMsgIndex(page).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) new SystemMsgStartAction(this, type)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Action1) new SystemMsgSuccessAction(this, type), (Action1) new SystemMsgErrorAction(this));
    }

    public final void onMessagesLoaded(SystemMsgInfo response) {
        PagedLoader<List<SystemMsgItemInfo>> pagedLoader = pager;
        // The server's morePage flag becomes a boolean: 1 gives true, and 0 or any other value
        // gives false.
        pagedLoader.completeLoad(response.getDataList(), response.getMorePage() == 1 ? true : false);
    }

    @Override
    public void onDataLoaded(List list, boolean morePage, LoadState type, Object tag, Object errInfo) {
        detailView.showMessages(list, morePage, type);
    }

    public void refresh() {
        PagedLoader<List<SystemMsgItemInfo>> pagedLoader = pager;
        pagedLoader.startInit();
    }

    public void pullRefresh() {
        PagedLoader<List<SystemMsgItemInfo>> pagedLoader = pager;
        pagedLoader.startPullRefresh();
    }

    public void loadMore() {
        PagedLoader<List<SystemMsgItemInfo>> pagedLoader = pager;
        pagedLoader.startLoadMore();
    }

    public void reloadPage() {
        PagedLoader<List<SystemMsgItemInfo>> pagedLoader = pager;
        // Same as refresh: both restart the pager from its initial load.
        pagedLoader.startInit();
    }

    public final BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public final SystemMsgView getView() {
        return detailView;
    }

}
