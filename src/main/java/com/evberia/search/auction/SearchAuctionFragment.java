/*
 * Fragment that shows paged auction search results in a pull-to-refresh list. It acts as the view
 * for SearchResultPresenter, which loads pages and calls showResults, and it forwards refresh and
 * load-more gestures back to that presenter. A keyword that arrives before the list is built is
 * held by the loading flag and replayed in onFirstUserVisible. View lookups go through a per-view
 * cache that is cleared when the view is destroyed.
 */
package com.evberia.search.auction;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.adapter.AuctionItemAdapter;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.search.DefaultSearchView;
import com.evberia.search.SearchBaseFragment;
import com.evberia.search.SearchPresenter;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.LoadState;
import com.evberia.view.EmptyView;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.util.SpaceItemDecoration2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAuctionFragment extends SearchBaseFragment implements SearchResultView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final SearchAuctionFactory Factory = new SearchAuctionFactory(null);

    private SearchResultPresenter presenter;

    /**
     * Backing list shared with the adapter: showResults changes it in place, and the adapter is
     * then told to redraw.
     */
    private final ArrayList<AuctionItemInfo> items = new ArrayList();

    private AuctionItemAdapter adapter;

    public SearchAuctionFragment() {
        // The search presenter is set first because the result presenter's constructor reads it
        // through getSearchPresenter.
        setSearchPresenter(new SearchPresenter(this, this, 1));
        presenter = new SearchResultPresenter(this, this, getSearchPresenter());
    }

    private HashMap viewCache;

    @Override
    public View findViewCached(int id) {
        // The cache is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View local;
        View view;
        view = (View) this.viewCache.get(id);
        if (view == null) {
            local = getView();
            // Without a view nothing is cached, so a lookup after the view exists still succeeds.
            if (local == null) {
                return null;
            }
            view = local.findViewById(id);
            // A null result from findViewById is stored too, but the get above treats it as
            // missing and searches again.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // The adapter, list layout, 6dp item spacing, empty-state hint and refresh listener are
        // set up on first visibility rather than in onCreateView.
        this.adapter = new AuctionItemAdapter((List) items, this);
        AuctionItemAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwNpe();
        }
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) this);

        ((RecyclerView) findViewCached(R.id.rvList)).setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager((Context) this.host));
        ((RecyclerView) findViewCached(R.id.rvList)).setAdapter((RecyclerView.Adapter) this.adapter);
        int spacing = AndroidUtils.dpToPx(this.appContext, 6.0F);
        SpaceItemDecoration2 decoration = new SpaceItemDecoration2(spacing);

        ((RecyclerView) findViewCached(R.id.rvList)).addItemDecoration((RecyclerView.ItemDecoration) decoration);
        EmptyView emptyView = new EmptyView((Context) this.host);
        String hint = getString(R.string.no_search_data);
        Intrinsics.checkExpressionValueIsNotNull(hint, "getString(R.string.no_search_data)");
        emptyView.setStatusHint(hint);
        AuctionItemAdapter adapter1 = this.adapter;
        if (null == adapter1) {
            Intrinsics.throwNpe();
        }
        adapter1.setEmptyView((View) emptyView);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setOnRefreshListener((OnRefreshListener) this);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setEnabled(true);
        // The flag set means showKeyword ran before this setup and left its search pending; it is
        // replayed here with the stored keyword.
        if (getLoadingFlag().get()) {
            SearchResultPresenter presenter = this.presenter;

            Object keyWord = presenter != null ? presenter.getKeyword() : null;
            if (!TextUtils.isEmpty((CharSequence) keyWord)) {
                SearchResultPresenter presenter1 = this.presenter;
                if (null != presenter1) {
                    keyWord = presenter1.getKeyword();
                } else {
                    keyWord = null;
                }

                if (keyWord == null) {
                    Intrinsics.throwNpe();
                }
                showKeyword((String) keyWord);
            }
        }
    }

    @Override
    public void showKeyword(String text) {
        Intrinsics.checkParameterIsNotNull(text, "keyword");
        SearchResultPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setKeyword(text);
        }
        // The flag is raised first and cleared only when the search runs now, so a keyword shown
        // while isFirstVisible() is true stays pending until onFirstUserVisible.
        getLoadingFlag().set(true);
        if (!isFirstVisible()) {
            getLoadingFlag().set(false);
            SearchResultPresenter presenter1 = this.presenter;
            if (presenter1 != null) {
                presenter1.search(text);
            }
        }
    }

    @Override
    public void showResults(List<AuctionItemInfo> results, boolean hasMore, LoadState type, String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        ((DefaultSearchView) findViewCached(R.id.defaultView)).setVisibility(4);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setVisibility(0);
        // INIT and PULL_REFRESH replace the list, and only LOAD_MORE appends to it.
        if (!Intrinsics.areEqual(type, LoadState.LOAD_MORE)) {
            if (Intrinsics.areEqual(type, LoadState.PULL_REFRESH)) {
                ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setRefreshing(false);
            }
            // Null results keep the old items, but the adapter still gets the keyword and the list
            // scrolls to the top.
            if (results != null) {
                items.clear();
                items.addAll(results);
            }
            AuctionItemAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setKeywords((List) items, (String) keyword);
            }
            ((RecyclerView) findViewCached(R.id.rvList)).getLayoutManager().scrollToPosition(0);
        } else {
            // For example, 10 items already loaded plus a page of 5 gives 15 items; with null
            // results nothing changes and no redraw is asked for.
            if (results != null) {
                items.addAll((Collection) results);
                AuctionItemAdapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // hasMore true keeps the load-more footer ready for the next request, and false shows the
        // end of the list.
        if (hasMore) {
            AuctionItemAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
        } else {
            AuctionItemAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRefresh() {
        SearchResultPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        SearchResultPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.loadMoreItems();
        }
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Clearing history brings back the default view and hides the result list.
     */
    @Override
    public void onHistoryCleared() {
        ((DefaultSearchView) findViewCached(R.id.defaultView)).setVisibility(0);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setVisibility(4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.throwNpe();
        }
        // The view is not attached to the container here, because the fragment framework attaches
        // it.
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is destroyed, so a later view never gets views from
        // the old layout.
        clearViewCache();
    }
}
