/*
 * Runs the paged search for one special through a PagedLoader that receives this presenter as its
 * LoadListener. setKeyword, refreshPager and loadMorePager start an init, pull-refresh or
 * load-more on the pager. onStateChanged fetches the given page for the special code, sort order
 * and current keyword. The response goes back to the pager through PageResultAction, or
 * SearchErrorAction on failure. onDataLoaded forwards loaded data to the result view.
 */
package com.evberia.special.search;

import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SpecialSearchPresenter implements LoadListener<List<? extends ArtItemInfo>> {
    private final BaseActivity baseActivity;
    private final SearchResultView resultView;
    /**
     * Created in the constructor with this presenter as its listener.
     */
    private PagedLoader<List<ArtItemInfo>> pager;
    /**
     * Stays null until setKeyword is called. It is sent with every page request, so refresh and
     * load-more reuse the last keyword.
     */
    private String keyword;

    private final String specialCode;
    // 排序方式
    private final int orderBy;

    public PagedLoader<List<ArtItemInfo>> getPager() {
        return pager;
    }

    @Override
    public void onStateChanged(int page, LoadState loadState, Object extra) {
        // The call subscribes on io. The second subscribeOn runs the doOnSubscribe loading step on
        // the main thread. Responses are dropped once the activity is destroyed.
        ApiClient.getService().specialDetail( specialCode, orderBy, page, keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new LoadingStartAction(this, loadState))   // 显示加载页面视图
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.<SpecialDetailInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageResultAction(this, loadState), new SearchErrorAction(this));
    }

    @Override
    public void onDataLoaded(List<? extends ArtItemInfo> results, boolean hasMore, LoadState loadState, Object tag, Object extra) {
        // The current keyword is added so the view can hand it to the adapter along with the
        // results.
        this.resultView.showResults(results, hasMore, loadState, this.keyword);
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }
    public SearchResultView getResultView() {
        return resultView;
    }

    public SpecialSearchPresenter(BaseActivity baseActivity, SearchResultView resultView, String specialCode, int orderBy) {
        this.baseActivity = baseActivity;
        this.resultView = resultView;
        this.specialCode = specialCode;
        this.orderBy = orderBy;
        pager = new PagedLoader<List<ArtItemInfo>>(1, (LoadListener) this);
    }

    public void refreshPager() {
        pager.startPullRefresh();
    }

    public void loadMorePager() {
        pager.startLoadMore();
    }

    public void setKeyword( String keyword) {
        // The keyword is stored before startInit so that the request it triggers already uses the
        // new keyword.
        this.keyword = keyword;
        pager.startInit();
    }
}
