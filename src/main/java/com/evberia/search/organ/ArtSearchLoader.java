/*
 * Runs paged art searches. A PagedLoader owns the paging cycle, and onStateChanged issues the art
 * search request for the given page and load state with the current parameter map. Each request
 * gets its own success and error callbacks, which carry the state that started it and report back
 * into the PagedLoader. onDataLoaded forwards each delivered page, with the current keyword, to
 * the result view. The keyword must be set before searchWithParams, because only that method
 * copies it into the map.
 */
package com.evberia.search.organ;

import android.text.TextUtils;

import com.evberia.net.ApiClient;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.HomeArtInfo;
import com.evberia.model.entity.SearchArtStatusInfo;
import com.evberia.search.SearchPresenter;
import com.evberia.ui.base.BaseFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ArtSearchLoader implements LoadListener<List<? extends ArtItemInfo>>
{
    /**
     * Request parameters. This starts as an empty map and is replaced by the caller's own map in
     * searchWithParams.
     */
    private HashMap<String, String> searchMap;
    private ArtResultView resultView;
    private BaseFragment baseFragment;
    private SearchPresenter searchPresenter;
    private PagedLoader<List<ArtItemInfo>> listLoader;
    private SearchArtStatusInfo searchStatus;
    private String keyword;

    public final ArtResultView getResultView() {
        return this.resultView;
    }

    @Override
    public void onStateChanged(int page, LoadState status, Object extra) {
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) decides where doOnSubscribe runs, so the loading display is
        // switched on the main thread. bindUntilEvent(DESTROY) ends the subscription when the
        // fragment is destroyed, and observeOn delivers both callbacks on the main thread, where
        // they touch views.
        ApiClient.getService().artSearch(this.searchMap, page).subscribeOn(Schedulers.io())
                .doOnSubscribe(new ArtSearchShowLoading(this, status))
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new ArtSearchSuccessHandler<HomeArtInfo>(this,status),new ArtSearchErrorHandler<Throwable>(this));

    }

    public final void setKeyword( String keyword) {
        this.keyword = keyword;
    }

    /**
     * Keeps the caller's map itself rather than a copy. It adds type, and adds keyword only when
     * the stored keyword is neither null nor empty, then starts an initial load. Example: with
     * keyword "oil" the map gains type=1 and keyword=oil; with a null keyword it gains only type.
     */
    public void searchWithParams( HashMap<String, String> searchMap) {
        this.searchMap = searchMap;
        this.searchMap.put("type", "1");
        CharSequence currentKeyword = (CharSequence)this.keyword;
        if (!TextUtils.isEmpty(currentKeyword)) {
            this.searchMap.put("keyword", this.keyword);
        }

        PagedLoader loader = this.listLoader;
        loader.startInit();
    }

    /**
     * Receives a loaded page and passes it on with the keyword held at delivery time; it does
     * nothing when no result view was supplied.
     */
    @Override
    public void onDataLoaded( List<? extends ArtItemInfo> artists,  boolean hasMore,  LoadState status,  Object extra,  Object tag) {
        ArtResultView view = this.resultView;
        if (this.resultView != null) {
            String currentKeyword = this.keyword;
            view.showPagedResults(artists, hasMore, status, currentKeyword);
        }

    }

    public final BaseFragment getBaseFragment() {
        return this.baseFragment;
    }

    public final PagedLoader<List<ArtItemInfo>> getListLoader() {
        return this.listLoader;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final SearchPresenter getSearchPresenter() {
        return this.searchPresenter;
    }

    /**
     * Starts a pull refresh, which reloads from the first page.
     */
    public void pullRefresh() {
        PagedLoader loader = this.listLoader;
        loader.startPullRefresh();
    }

    public void loadMore() {
        PagedLoader loader = this.listLoader;
        loader.startLoadMore();
    }

    /**
     * The empty map set here means a request issued before searchWithParams still has a non-null
     * map. The PagedLoader is given this object as its listener.
     */
    public ArtSearchLoader( BaseFragment baseFragment,  ArtResultView resultView,  SearchPresenter searchDefaultPresenter) {
        this.resultView = resultView;
        this.baseFragment = baseFragment;
        this.searchPresenter = searchDefaultPresenter;
        this.searchMap = new HashMap<>();
        this.listLoader = new PagedLoader<List<ArtItemInfo>>(1, (LoadListener) this);
        SearchPresenter presenter  = searchPresenter;
        this.searchStatus = presenter.getArtStatus();
    }
}
