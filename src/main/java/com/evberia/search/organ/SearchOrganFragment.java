/*
 * Fragment that shows organization search results in a RecyclerView and drives an
 * OrganSearchLoader. A keyword arriving through showKeyword is stored on the loader and searched
 * at once, or deferred through the loading flag until onFirstUserVisible builds the list and
 * replays it. Paged results and association results both land in organList, which is shared with
 * the adapter, and both swap the default view out for the result list. Text-change events arrive
 * on the main thread through EventBus, registered from onAttach to onDetach, and trigger throttled
 * association lookups.
 */
package com.evberia.search.organ;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.adapter.OrganListAdapter;
import com.evberia.search.SearchPresenter;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.LoadState;
import com.evberia.utils.Logger;
import com.evberia.event.SearchOrganEditTextChangeEvent;
import com.evberia.model.entity.OrganItemInfo;
import com.evberia.search.DefaultSearchView;
import com.evberia.search.SearchBaseFragment;
import com.evberia.view.EmptyView;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.util.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SearchOrganFragment extends SearchBaseFragment implements OrganResultView {
    public static final SearchOrganFragmentFactory factory = new SearchOrganFragmentFactory();
    private OrganSearchLoader presenter;
    /**
     * Maps view ids to views found in the current view hierarchy; the map is created on first
     * lookup and emptied by clearViewCache.
     */
    private HashMap viewCache;
    /**
     * Time in milliseconds of the last association request. Because it starts at 0, the first text
     * change always passes the throttle.
     */
    private long lastEventTime;
    /**
     * The adapter is given this same list instance, so every update mutates it in place rather
     * than replacing it.
     */
    private final ArrayList<OrganItemInfo> organList = new ArrayList<>();
    private OrganListAdapter adapter;

    public SearchOrganFragment() {
        // The search presenter must be set first, because the loader's constructor reads it back
        // through getSearchPresenter.
        setSearchPresenter(new SearchPresenter(this, this, 0));
        this.presenter = new OrganSearchLoader(this, this, this.getSearchPresenter());
    }

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing stores null, which
     * the next get treats as a miss, so that id is searched again.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            } else {
                view = view1.findViewById(id);
                this.viewCache.put(id,view);
                return view;
            }
        } else {
            return view;
        }
    }

    /**
     * The flag marks a pending search. When isFirstVisible() reports true, the search is left for
     * onFirstUserVisible; otherwise the flag is cleared and the loader runs an initial search now.
     */
    @Override
    public void showKeyword( String keyword) {
        if (this.presenter != null) {
            this.presenter.setKeyword(keyword);
        }
        this.getLoadingFlag().set(true);
        if (!this.isFirstVisible()) {
            this.getLoadingFlag().set(false);
            if (this.presenter != null) {
                this.presenter.searchByKeyword(keyword);
            }
        }
    }

    /**
     * Builds a linear RecyclerView over organList with 1 dp spacing, an empty-state hint, and pull
     * refresh turned off. If a search is pending and the stored keyword is non-empty, it replays
     * showKeyword with that keyword.
     */
    @Override
    public void  onFirstUserVisible() {
        super.onFirstUserVisible();
        adapter  = new OrganListAdapter(organList, this);
        ((RecyclerView) findViewCached(R.id.rvList)).setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this.host)));
        ((RecyclerView) findViewCached(R.id.rvList)).setAdapter(adapter);
        int spacing = AndroidUtils.dpToPx(appContext, 1.0F);
        RecyclerView.ItemDecoration decoration  = new SpaceItemDecoration2(spacing);
        ((RecyclerView) findViewCached(R.id.rvList)).addItemDecoration(decoration);
        EmptyView emptyView  = new EmptyView(this.host);
        emptyView.setStatusHint(this.getString(R.string.no_search_data));
        this.adapter.setEmptyView(emptyView);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setEnabled(false);
        if (this.getLoadingFlag().get()) {
            CharSequence currentKeyword  = this.presenter != null ? this.presenter.getKeyword() : null;
            if (!TextUtils.isEmpty(currentKeyword)) {
                String keyword  = this.presenter != null ? this.presenter.getKeyword() : null;
                this.showKeyword(keyword);
            }
        }
    }

    /**
     * Used for association results. A null list keeps the current contents. Before
     * onFirstUserVisible the adapter is null, but organList is still updated, so the adapter
     * created later starts from it.
     */
    @Override
    public void showResults( List<? extends OrganItemInfo> organs,  String keywords) {
        ((DefaultSearchView) findViewCached(R.id.defaultView)).setVisibility(View.INVISIBLE);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setVisibility(View.VISIBLE);
        if (organs != null) {
            this.organList.clear();
            this.organList.addAll(organs);
        }
        OrganListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.setKeywords(organList, keywords);
        }
        ((RecyclerView) findViewCached(R.id.rvList)).getLayoutManager().scrollToPosition(0);
    }

    /**
     * 4 and 0 are View.INVISIBLE and View.VISIBLE, which hide the default view behind the results.
     * In both branches a null page leaves organList as it is.
     */
    @Override
    public void showPagedResults( List<? extends OrganItemInfo> organs,  boolean hasMore,  LoadState loadState,  String keywords) {
        ((DefaultSearchView) findViewCached(R.id.defaultView)).setVisibility(4);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setVisibility(0);
        // LOAD_MORE results are appended to organList without scrolling. INIT and PULL_REFRESH
        // replace the list and scroll back to the top.
        if (loadState != LoadState.LOAD_MORE) {
            if (loadState == LoadState.PULL_REFRESH) {
                ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setRefreshing(false);
            }

            if (organs != null) {
                this.organList.clear();
                this.organList.addAll(organs);
            }

            OrganListAdapter listAdapter  =   adapter;
            if (listAdapter != null) {
                listAdapter.setKeywords(organList, keywords);
            }

            ((RecyclerView) findViewCached(R.id.rvList)).getLayoutManager().scrollToPosition(0);
        } else {
            if (organs != null) {
                this.organList.addAll(organs);
            }
            if (adapter != null) {
                adapter.setKeywords(organList, keywords);
            }
        }

        // When hasMore is true, the adapter is told the load-more step finished with more to come.
        // When it is false, loadMoreEnd marks the last page, for example after a response with
        // morePage 0.
        if (hasMore) {
            if ( adapter != null) {
                adapter.loadMoreComplete();
            }
        } else if ( this.adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Called from onDestroyView, so views from a destroyed hierarchy are never returned after a
     * new one is created.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onHistoryCleared() {
        ((DefaultSearchView) findViewCached(R.id.defaultView)).setVisibility(0);
        ((PullRefreshLayout) findViewCached(R.id.pullRefreshLayout)).setVisibility(4);
    }

    /**
     * Registration here pairs with unregister in onDetach, so events reach the fragment only while
     * it is attached.
     */
    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_organ, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Events inside the window are dropped, not queued. With events at 0, 300 and 700 ms, only the
     * first and third fetch associations, so the text from the 300 ms event gets no lookup of its
     * own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(SearchOrganEditTextChangeEvent event) {
        Logger.logInfo("test", "text--SearchOrganEditTextChangeEvent");
        // Throttle association requests to at most one per 600 ms
        if ((System.currentTimeMillis() - this.lastEventTime) >= 600L) {
            lastEventTime = System.currentTimeMillis();
            OrganSearchLoader loader  = this.presenter;
            if (loader != null) {
                String keywords  = event.keywords;
                loader.fetchAssociations(keywords);
            }
        }
    }
}
