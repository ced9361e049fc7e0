/*
 * Shows the paged list of system messages in a RecyclerView with pull-to-refresh and load-more.
 * onCreate wires the back button, a SystemMsgAdapter backed by dataList, the refresh layout and a
 * clickable empty view. It then creates the SystemMsgPresenter and asks it for the first page.
 * Refresh and load-more requests are forwarded to the presenter, which answers through
 * showMessages with a page, a has-more flag and the LoadState that triggered it. dataList is the
 * single list the adapter draws from: it is replaced on reloads and refreshes and appended to for
 * later pages.
 */
package com.evberia.center;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.Welbevel.R;

import com.evberia.adapter.SystemMsgAdapter;
import com.evberia.model.entity.SystemMsgInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.LoadState;
import com.evberia.view.EmptyView;
import com.evberia.view.MyTextView;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class SystemMsgActivity extends BaseActivity implements SystemMsgView, OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
{
    private SystemMsgPresenter presenter;
    private HashMap viewCache;
    private SystemMsgAdapter adapter;
    /**
     * The same instance is handed to the adapter and to setNewData, so changing it changes what
     * the list shows.
     */
    private ArrayList<SystemMsgInfo.SystemMsgItemInfo> dataList = new ArrayList();

    public final SystemMsgPresenter getPresenter5()
    {
        return presenter;
    }

    @Override
    public void showMessages(List<SystemMsgInfo.SystemMsgItemInfo> list, boolean hasMore, LoadState loadState)
    {
        // Every state other than LOAD_MORE replaces the contents; LOAD_MORE appends.
        if(loadState != LoadState.LOAD_MORE)
        {
            // Stops the spinner only for a pull refresh; other reload states leave it as it is.
            if(loadState == LoadState.PULL_REFRESH)
            {
                View pullRefreshLayout = findView(R.id.pullRefreshLayout);
                ((PullRefreshLayout) pullRefreshLayout).setRefreshing(false);
            }

            // A null page keeps the old items, but setNewData still runs and the adapter redraws
            // them.
            if(list != null)
            {
                dataList.clear();
                dataList.addAll(list);
            }

            adapter.setNewData((List) dataList);
        }
        else if(list != null)
        {
            // For example, 20 shown items plus a page of 10 gives 30. A null page adds nothing but
            // still reaches the has-more step below.
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        // loadMoreComplete ends this load so that another can be requested; loadMoreEnd marks the
        // list as fully loaded.
        if(hasMore)
        {
            if(adapter != null)
            {
                adapter.loadMoreComplete();
            }
        }
        else
        {
            if(adapter != null)
            {
                adapter.loadMoreEnd();
            }
        }
    }

    private final void initViews()
    {
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        this.addToolbarView(toolbar, R.layout.view_toolbar_back_title);
        // Back-arrow clicks pass the shared throttle and delay, then return to the main thread
        // before SystemMsgFinishAction runs.
        Observable clicks = RxView.clicks(findView(R.id.ivLeft)).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY));
        clicks = clicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new SystemMsgFinishAction(this));
        ((MyTextView) this.findView(R.id.tvTitle)).setText(getString(R.string.system_message_label));
    }

    // Loads the next page when the adapter asks for more
    @Override
    public void onLoadMoreRequested()
    {
        presenter.loadMore();
    }

    @Override
    public void onRefresh()
    {
        presenter.pullRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        initViews();
        // Built after initViews and before the presenter, so the first reload has an adapter to
        // fill when showMessages runs.
        adapter = new SystemMsgAdapter((List) dataList, (BaseActivity) this);
        adapter.setOnLoadMoreListener((com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener) this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(app);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
        ((RecyclerView) findView(R.id.mRecyclerView)).setAdapter(adapter);
        // Registers this activity for pull gestures and enables them; each pull calls onRefresh,
        // which asks the presenter for a pull refresh.
        View pullRefreshLayout = findView(R.id.pullRefreshLayout);
        ((PullRefreshLayout) pullRefreshLayout).setOnRefreshListener((OnRefreshListener) this);
        ((PullRefreshLayout) findView(R.id.pullRefreshLayout)).setEnabled(true);
        EmptyView emptyView = new EmptyView(app);
        adapter.setEmptyView((View) emptyView);
        adapter.setHeaderAndEmpty(true);
        // Tapping the empty view is throttled like the other clicks
        Observable emptyClicks = RxView.clicks((View) emptyView).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY));
        emptyClicks = emptyClicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        emptyClicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new SystemMsgRefreshAction(this));
        // Created and asked to reload only after the adapter, listeners and empty view are in
        // place.
        presenter = new SystemMsgPresenter((BaseActivity) this, (SystemMsgView) this);
        presenter.reloadPage();
    }

    // Looks up a view once and caches it by id
    public View findView(int resId)
    {
        // Same lazily built cache as the other screens; ids that are not found are looked up again
        // on each call.
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }

        View v = (View) viewCache.get(Integer.valueOf(resId));
        if(v == null)
        {
            v = findViewById(resId);
            viewCache.put(Integer.valueOf(resId), v);
        }

        return v;
    }
}
