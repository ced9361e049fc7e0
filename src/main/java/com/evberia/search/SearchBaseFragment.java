/*
 * Base for the default page of the search tabs, showing hot keywords and search history. On first
 * visibility it wires the clear button and asks its SearchPresenter for the search index.
 * showHotKeywords and showHistoryKeywords fill the page, and tapped keywords are posted as
 * SearchItemClickEvent on the EventBus. Views are looked up through a per-fragment cache that is
 * emptied in onDestroyView. Button clicks are throttled, delayed, delivered on the main thread and
 * unsubscribed on detach.
 */
package com.evberia.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.event.SearchItemClickEvent;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.utils.AndroidUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.Getter;
import lombok.Setter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索默认页（热门词、历史记录）的公共 Fragment 基类
 */

public abstract class SearchBaseFragment extends BaseLazyFragment implements OnSearchItemClickListener, SearchContract, SearchView {

    /**
     * Assigned from outside; while it is null, the index load and the history clear are skipped.
     */
    @Setter
    @Getter
    protected SearchPresenter searchPresenter;

    /**
     * Groups of hot keywords; one group is shown at a time, and the refresh button cycles through
     * them.
     */
    private List<? extends List<String>> hotList;
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * Index of the group that showNextHotKeyword shows next; it wraps to 0 after the last group.
     */
    private int hotIndex;

    /**
     * 为 true 时不隐藏加载提示
     */
    @Getter
    protected AtomicBoolean loadingFlag = new AtomicBoolean(false);

    public static final SearchFragmentCompanion Companion = new SearchFragmentCompanion(null);

    /**
     * Static accessor ClearCallback uses to reach the host activity field that this fragment
     * inherits.
     */
    public static final BaseActivity getHostActivity(SearchBaseFragment fragment) {
        return fragment.host;
    }

    @Override
    public void onFirstUserVisible() {
        // The fragment itself receives keyword taps from the default view and turns them into
        // EventBus events.
        View defaultView = findViewCached(R.id.defaultView);
        ((DefaultSearchView) defaultView).setOnSearchItemClickListener(this);

        Observable<Void> o1 = RxView.clicks((ImageView) ((DefaultSearchView) findViewCached(R.id.defaultView))
                .findViewById(R.id.ivBtnClear));

        // throttleFirst keeps only the first click in each click_throttle window, so a double tap
        // opens one dialog. The kept click is delayed by click_delay, moved to the main thread
        // where the dialog is built, and the subscription ends on DETACH.
        o1.throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearCallback(this));

        // Skipped when no presenter has been set.
        SearchPresenter presenter = this.searchPresenter;
        if (presenter != null) {
            presenter.loadSearchIndex();
        }
    }

    @Override
    public void onSearchItemClick(View view, String keyword) {
        EventBus.getDefault().post(new SearchItemClickEvent(keyword));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    private HashMap viewCache;

    /**
     * Finds a view by id once and reuses it afterwards, with ids boxed as Integer keys. Before the
     * root view exists it returns null without caching anything, so a later call can still find
     * the view.
     */
    public View findViewCached(int i) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view is
        // created.
        this.clearViewCache();
    }

    @Override
    public void showHotKeywords(List<? extends List<String>> hotList) {
        this.hotList = hotList;
        // The refresh button is wired only once hot keywords arrive, so it does nothing before
        // then; its clicks are throttled, delayed and bound to DETACH like the clear button.
        Observable<Void> o = RxView.clicks((ImageView) ((DefaultSearchView) this.findViewCached(R.id.defaultView)).findViewById(R.id.ivBtnRefresh));
        o.throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshCallback(this));
        // Shows the first group right away. An empty hotList shows nothing.
        this.showNextHotKeyword();
    }

    @Override
    public void showHistoryKeywords(List<String> historyList) {
        // The fragment keeps its own copy of the history, replacing any earlier entries.
        this.historyList.clear();
        this.historyList.addAll(historyList);
        ((DefaultSearchView) this.findViewCached(R.id.defaultView)).showHistory(historyList);
    }

    @Override
    public void setLoading(boolean val) {
        this.loadingFlag.set(false);
    }

    /**
     * Shows the group at hotIndex, then advances the index; with three groups, successive calls
     * show groups 0, 1, 2, 0 and so on.
     */
    public final void showNextHotKeyword() {
        if (this.hotList.isEmpty()) {
            return;
        }
        DefaultSearchView defaultView = (DefaultSearchView) this.findViewCached(R.id.defaultView);
        List<String> hotWords = this.hotList.get(this.hotIndex);
        defaultView.showHotWords(hotWords);
        ++this.hotIndex;
        int nextIndex = this.hotIndex;
        List<? extends List<String>> hotList = this.hotList;
        // Wrapping here keeps hotIndex within 0 to size minus 1 for the next call.
        if (nextIndex >= hotList.size()) {
            this.hotIndex = 0;
        }
    }

    @Override
    public void hideLoading() {
        // While loadingFlag is true the loading indicator stays up; otherwise the base class hides
        // it.
        if (!loadingFlag.get()) {
            super.hideLoading();
        }
    }

    @Override
    public void clearHistory() {
        // Empties the local copy and gives the view null in place of a list.
        this.historyList.clear();
        ((DefaultSearchView) this.findViewCached(R.id.defaultView)).showHistory(null);
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }


}
