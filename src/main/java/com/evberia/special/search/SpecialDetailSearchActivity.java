/*
 * Searches the artworks of one special, named by the "specialCode" intent extra, and lists matches
 * with pull-to-refresh and load-more. onCreate builds the search bar, then the list and empty
 * view, then the presenter. onSearchSubmit passes a keyword through showKeyword to the presenter,
 * whose pager drives the requests. Results come back through showResults, which replaces or
 * extends the items list the adapter was built over. EventBus handlers update an item's join state
 * or redraw the rows after login.
 */
package com.evberia.special.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.Welbevel.R;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.event.LoginEvent;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.KeyboardUtils;
import com.evberia.utils.LoadState;
import com.evberia.view.ClearEditText;
import com.evberia.view.EmptyView;
import com.evberia.view.MyTextView;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.util.SpaceItemDecoration2;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SpecialDetailSearchActivity
        extends BaseActivity
            implements SearchResultView,
                    OnRefreshListener,
                    com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener  {

    private ArtItemAdapter3 adapter;
    private String searchHint;
    private EmptyView emptyView;

    /**
     * Holds the displayed results. Init and pull-refresh loads replace its contents; load-more
     * appends to it.
     */
    private final ArrayList<ArtItemInfo> items = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted search; it is used to drop submits less than 1000
     * ms apart.
     */
    private long lastSearchTime;
    private SpecialSearchPresenter presenter;

    public ArtItemAdapter3 getAdapter() {
        return adapter;
    }

    @Override
    public void showKeyword(String keyword) {
        // Empty keywords are ignored, as are calls made before initPresenter. A non-empty keyword
        // goes to the presenter, which starts an init load on its pager.
        if (!TextUtils.isEmpty(keyword) && presenter != null) {
            presenter.setKeyword( keyword);
        }
    }

    @Override
    public void showResults(List<? extends ArtItemInfo> results, boolean hasMore, LoadState loadState, String keywords) {
        // The list container becomes visible on any result; onHistoryCleared hides it again.
        PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) findCachedView(R.id.pullRefreshLayout);
        pullRefreshLayout.setVisibility( View.VISIBLE);

        // Init and pull-refresh results replace the list and scroll back to the top, while
        // load-more results are only appended.
        if (loadState != LoadState.LOAD_MORE) {
            // Only a pull-to-refresh has a spinner that must be stopped here.
            if (!(loadState != LoadState.PULL_REFRESH)) {
                pullRefreshLayout.setRefreshing(false);
            }

            // A null result leaves the current items in place.
            if (results != null) {
                items.clear();
                items.addAll(results);
            }

            // The empty view is attached on the first replacing result, not in initViews, and only
            // once.
            if (adapter.getEmptyView() == null) {
                adapter.setEmptyView( (View) emptyView);
            }

            adapter.updateItems( items, keywords);
            ((RecyclerView) findCachedView(R.id.rvList)).getLayoutManager().scrollToPosition( 0);
        } else if (results != null) {
            items.addAll(results);
            adapter.notifyDataSetChanged();
        }

        // loadMoreComplete lets the adapter request another page, while loadMoreEnd stops further
        // load-more requests.
        if (hasMore) {
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
        } else {
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void setLoading(boolean isLoadingVisible) {
    }

    @Override
    public void onRefresh() {
        SpecialSearchPresenter pagePresenter = presenter;
        // presenter stays null until initPresenter runs in onCreate.
        if (pagePresenter != null) {
            pagePresenter.refreshPager();
        }
    }

    public void onSearchSubmit(String keyword) {
        // Example: if the last accepted submit was at 5000 ms, a submit at 5600 ms is dropped and
        // one at 6000 ms goes through.
        if (System.currentTimeMillis() - lastSearchTime < 1000) {
            return;
        }

        KeyboardUtils.hideKeyboard((EditText) ((ClearEditText) findCachedView(R.id.etSearch)).findViewById(R.id.editText));
        // The time is recorded before showKeyword, so even an empty keyword that showKeyword
        // ignores starts a new 1000 ms window.
        lastSearchTime = System.currentTimeMillis();

        showKeyword( keyword);
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        SpecialSearchPresenter pagePresenter = presenter;
        if (pagePresenter != null) {
            pagePresenter.loadMorePager();
        }
    }

    public void initViews() {

        // The adapter is built over items, which showResults later fills.
        adapter = new ArtItemAdapter3(items, this);
        // This activity receives the adapter's load more callback, onLoadMoreRequested().
        adapter.setOnLoadMoreListener((com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener) this);

        RecyclerView rvList = (RecyclerView) findCachedView(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // 施加间距修饰
        SpaceItemDecoration2 decoration = new SpaceItemDecoration2( AndroidUtils.dpToPx(app, 6));
        // Rows are spaced 6 dp apart, converted to pixels.
        rvList.addItemDecoration( decoration);

        // 显示空页面视图
        emptyView = new EmptyView(this);
        // The empty view is only stored here; showResults attaches it to the adapter when the
        // first result arrives.
        String noSearchData = getString( R.string.no_search_data);
        emptyView.setStatusHint( noSearchData);

        PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) findCachedView(R.id.pullRefreshLayout);
        // A pull gesture calls onRefresh, which asks the presenter's pager for a pull refresh.
        pullRefreshLayout.setOnRefreshListener(this);
        pullRefreshLayout.setEnabled( true);
    }

    @Override
    public void onHistoryCleared() {
        PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) findCachedView(R.id.pullRefreshLayout);
        // INVISIBLE hides the results but keeps their layout space; the next showResults makes
        // them visible again.
        pullRefreshLayout.setVisibility( View.INVISIBLE);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.activity_special_detail_search);

        initSearchBar();
        // Views are built before the presenter, so the adapter and empty view exist before any
        // result can reach showResults.
        initViews();
        initPresenter();
    }

    private void initSearchBar() {
        View view = addToolbarView((Toolbar) findCachedView(R.id.toolbar), R.layout.toolbar_comm_list_search);
        MyTextView tvCancel2 = (MyTextView) view.findViewById(R.id.tvBtnCancel);
        // Cancel taps are throttled by the click_throttle resource and bound to the activity's
        // lifetime. After the click_delay resource, they finish the activity on the main thread.
        RxView.clicks(tvCancel2)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishActivityAction(this));

        ClearEditText etSearch = (ClearEditText) view.findViewById(R.id.etSearch);
        ((EditText) etSearch.findViewById(R.id.editText)).setOnKeyListener(new SearchKeyListener(this, view));
        // The hint comes from the "searchHint" extra; if the extra is missing, getStringExtra
        // returns null and the field has no hint.
        searchHint = getIntent().getStringExtra( "searchHint");
        ((EditText) etSearch.findViewById(R.id.editText)).setHint( searchHint);
    }

    private void initPresenter() {
        // 接受专场编号
        String specialCode = getIntent().getStringExtra( "specialCode");
        // The sort order defaults to 1 when the caller sends no "orderby" extra.
        int orderBy = getIntent().getIntExtra( "orderby", 1);

        // No request is made here; loading starts only when a keyword reaches setKeyword.
        presenter = new SpecialSearchPresenter( this, this, specialCode, orderBy);
    }

    /**
     * 收到加入图录消息，更新作品的joinTulu状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread( ArtJoinTuluEvent event) {
        // With no data there is nothing to scan. Otherwise the scan subscribes on io and take(1)
        // stops at the first item whose code matches the event. The update runs on the main thread
        // because it notifies the adapter. If no item matches, nothing changes.
        if(adapter != null && adapter.getData() != null && adapter.getData().size() != 0) {
            // 寻找对应作品（有可能不会找到）
            Observable.from(adapter.getData())
                    .subscribeOn(Schedulers.io())
                    .filter(new JoinTuluFilter(event))
                    .take(1)
                    .compose(this.<ArtItemInfo>bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JoinTuluUpdateAction(this));
        }

    }

    /**
     * 收到登录事件，刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread( LoginEvent event) {
        // This only redraws the current rows; no new request is made.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps view ids to views; it is created on the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Calls findViewById only when the map has no view for the id. A stored null still counts as a
     * miss, so that lookup repeats.
     */
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        View cacheView = (View)viewCache.get(id);
        if (cacheView == null) {
            cacheView = findViewById(id);
            viewCache.put(id, cacheView);
        }
        return cacheView;
    }
}
