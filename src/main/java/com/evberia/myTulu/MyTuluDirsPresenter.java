/*
 * Loads the user's collected items and folders page by page, and sends delete requests for single
 * items and folders. A PagedLoader, built with this presenter as its listener, drives paging.
 * reset, refresh, pullRefresh and loadMore start a load, and onStateChanged, the loader callback,
 * fires the collectionsDirs request for the given page. Every request runs on the io scheduler,
 * shows loading on subscribe, is bound to the fragment's DESTROY event and delivers on the main
 * thread to small success and error actions that hold this presenter. handleDirsResponse hands
 * items back to the loader, and onDataLoaded passes them to the view.
 */
package com.evberia.myTulu;

import android.text.TextUtils;

import com.evberia.app.LocalCache;
import com.evberia.model.BaseModelImpl;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FolderInfo;
import com.evberia.model.entity.MyTuluDirsInfo;
import com.evberia.net.ApiClient;
import com.evberia.net.HttpService;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyTuluDirsPresenter implements LoadListener<List<? extends ArtItemInfo>> {

    /**
     * Assigned only in the constructor.
     */
    private PagedLoader<List<ArtItemInfo>> pager;
    private final BaseFragment fragment;
    private final MyTuluView detailView;


    public final BaseFragment getFragment() {
        return this.fragment;
    }

    public final MyTuluView getDetailView() {
        return this.detailView;
    }

    public final PagedLoader<List<ArtItemInfo>> getPager() {
        return pager;
    }

    public MyTuluDirsPresenter(BaseFragment baseFragment, MyTuluView detailView) {
        Intrinsics.checkParameterIsNotNull(baseFragment, "baseFragment");
        Intrinsics.checkParameterIsNotNull(detailView, "detailView");
        this.fragment = baseFragment;
        this.detailView = detailView;
        this.pager = new PagedLoader<>(1, (LoadListener) this);
    }

    /**
     * Forwards a loaded page of items to the view; extra and tag are not used.
     */
    @Override
    public void onDataLoaded(List<? extends ArtItemInfo> data, boolean hasNext, LoadState type, Object extra,
                             Object tag) {
        MyTuluView view;
        if ((view = this.detailView) != null) {
            view.showArtItems(data, hasNext, type);

        }
    }

    /**
     * Handles a collectionsDirs response in a fixed order. It resets the cached sync state, sets
     * the view's loading flag for the empty case, shows the total, completes the pager, then shows
     * folders unless this was a load-more page. The data list must be non-null or it throws.
     */
    public final void handleDirsResponse(MyTuluDirsInfo response, LoadState loadType) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The next onStateChanged reads this value back from LocalCache as its sync argument.
        LocalCache.setSyncState(0);
        List list;
        MyTuluView view;

        if ((list = response.getDataList()) == null) {
            Intrinsics.throwNpe();
        }

        // empty only when there are neither items nor folders
        emptyCheck:
        {
            // For example, 0 items with 0 folders calls setLoading(true) and skips the rest of the
            // block. 0 items with 3 folders, or any non-empty item list, falls through to
            // setLoading(false). The folder list is only read when there are no items.
            if (list.size() == 0) {
                ArrayList<FolderInfo> dirs;
                if ((dirs = response.getDirs()) == null) {
                    Intrinsics.throwNpe();
                }

                if (dirs.size() == 0) {
                    if ((view = this.detailView) == null) {
                        Intrinsics.throwNpe();
                    }

                    view.setLoading(true);
                    break emptyCheck;
                }
            }

            if ((view = this.detailView) == null) {
                Intrinsics.throwNpe();
            }

            view.setLoading(false);
        }
        // A null or empty total is not shown.
        if (!TextUtils.isEmpty((CharSequence) response.getDataTotal())) {
            if ((view = this.detailView) == null) {
                Intrinsics.throwNpe();
            }

            String dataTotal;
            if ((dataTotal = response.getDataTotal()) == null) {
                Intrinsics.throwNpe();
            }

            view.showMessage2(dataTotal);
        }
        PagedLoader<List<ArtItemInfo>> loader;
        if ((loader = this.pager) == null) {
            Intrinsics.throwNpe();
        }

        // Only morePage == 1 signals another page; for example, 0 or 2 both end paging.
        loader.completeLoad(response.getDataList(), response.getMorePage() == 1);
        // Folders come with every response but are redrawn for every load type except LOAD_MORE,
        // so paging through items leaves the folder list as it is.
        if (!Intrinsics.areEqual(loadType, LoadState.LOAD_MORE)) {
            if ((view = this.detailView) == null) {
                Intrinsics.throwNpe();
            }
            ArrayList<FolderInfo> dirs;
            if ((dirs = response.getDirs()) == null) {
                Intrinsics.throwNpe();
            }
            view.showFolders(dirs);
        }
    }


    /**
     * Deletes one collected item by art code. The first subscribeOn(io) is the one nearest the
     * source, so the network call runs on io. The later subscribeOn(mainThread) makes the
     * doOnSubscribe loading action run on the main thread.
     */
    public void deleteCollection(String artcode) {
        Intrinsics.checkParameterIsNotNull(artcode, "artcode");
        rx.Observable<BaseModelImpl> request = ApiClient.getService().delCollection(artcode).subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe((rx.functions.Action0) (new ShowLoadingOnDelete(this))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        BaseFragment fragment;
        if ((fragment = this.fragment) == null) {
            Intrinsics.throwNpe();
        }

        // Binding to DESTROY unsubscribes once the fragment is destroyed, so the result actions do
        // not run after that.
        request.compose((rx.Observable.Transformer) fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new DeleteCollectionSuccess(this)), (rx.functions.Action1) (new DeleteCollectionError(this)));
    }

    /**
     * Deletes a folder by id. dirId must be a decimal integer string, because Integer.valueOf
     * throws NumberFormatException otherwise: "12" becomes 12, but "" or "a1" throws before any
     * request. position is passed on to DeleteDirSuccess.
     */
    public void deleteDir(String dirId, final int position) {
        Intrinsics.checkParameterIsNotNull(dirId, "dirId");
        HttpService service = ApiClient.getService();
        Integer id = Integer.valueOf(dirId);
        Intrinsics.checkExpressionValueIsNotNull(id, "Integer.valueOf(dirId)");
        rx.Observable<BaseModelImpl> request = service.delDir(id).subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe((rx.functions.Action0) (new ShowLoadingOnDeleteDir(this))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        BaseFragment fragment;
        if ((fragment = this.fragment) == null) {
            Intrinsics.throwNpe();
        }

        request.compose((rx.Observable.Transformer) fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new DeleteDirSuccess(this, dirId, position)), (rx.functions.Action1) (new DeleteDirError(this)));
    }

    /**
     * Requests the given page with the cached sync state, using the same threading as the delete
     * calls. ShowInitialLoading shows the loading view only for INIT loads. The same state goes to
     * LoadDirsSuccess, so handleDirsResponse knows the load type.
     */
    @Override
    public void onStateChanged(int page, LoadState state, Object extra) {
        int syncState = LocalCache.getSyncState();
        rx.Observable<MyTuluDirsInfo> request = ApiClient.getService().collectionsDirs(page, syncState).subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe((rx.functions.Action0) (new ShowInitialLoading(this, state))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        BaseFragment fragment;
        if ((fragment = this.fragment) == null) {
            Intrinsics.throwNpe();
        }

        request.compose((rx.Observable.Transformer) fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new LoadDirsSuccess(this, state)), (rx.functions.Action1) (new LoadDirsError(this)));
    }

    public void reset() {
        PagedLoader<List<ArtItemInfo>> loader;
        if ((loader = this.pager) == null) {
            Intrinsics.throwNpe();
        }

        loader.startInit();
    }

    public void pullRefresh() {
        PagedLoader<List<ArtItemInfo>> loader;
        if ((loader = this.pager) == null) {
            Intrinsics.throwNpe();
        }

        loader.startPullRefresh();
    }

    public void loadMore() {
        PagedLoader<List<ArtItemInfo>> loader;
        if ((loader = this.pager) == null) {
            Intrinsics.throwNpe();
        }

        loader.startLoadMore();
    }

    /**
     * Same call as reset: both restart through startInit.
     */
    public void refresh() {
        PagedLoader<List<ArtItemInfo>> loader;
        if ((loader = this.pager) == null) {
            Intrinsics.throwNpe();
        }

        loader.startInit();
    }

}
