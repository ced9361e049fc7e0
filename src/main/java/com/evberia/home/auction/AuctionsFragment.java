/*
 * Shows the home auction sessions of two tabs. The views are wired on first visibility, not on
 * creation; each tab switch clears the shared row list and builds a fresh AuctionListPresenter,
 * which answers through setBannerList, setCityList and showList. The city filter travels by
 * EventBus: the fragment posts the tab's cities and the city text to show, and receives the chosen
 * city, staying registered from attach to detach.
 */
package com.evberia.home.auction;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evberia.adapter.AuctionItemAdapter;
import com.evberia.adapter.GenericBannerAdapter;
import com.evberia.adapter.ScrollItemClickListener;
import com.evberia.event.AuctionCityFilterEvent;
import com.evberia.event.HomeCityListEvent;
import com.evberia.event.HomeCityTextEvent;
import com.evberia.model.BaseScrollBean;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.CityItemInfo;
import com.evberia.model.entity.HomeBannerItemInfo;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.LoadState;
import com.evberia.view.EmptyView;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Auction sessions of the home screen, in two tabs (PREVIEW and RESULT): a banner header over a
 * paged session list with pull refresh, filtered by the city chosen in the city dialog.
 */
public final class AuctionsFragment extends BaseLazyFragment implements AuctionListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ScrollItemClickListener {
    public static final Factory FACTORY = new Factory();

    /**
     * The one list the adapter holds; switchIndex and showList change it in place and hand it back
     * with setNewData.
     */
    private final ArrayList<AuctionItemInfo> items = new ArrayList<>();
    private AuctionItemAdapter adapter;
    private AuctionListPresenter presenter;
    /**
     * Stays PREVIEW until a tab is picked; setCityList tags the cities with it so the receiver
     * knows which tab they belong to.
     */
    private AuctionTab currentIndex = AuctionTab.PREVIEW;
    /**
     * Set only in onFirstUserVisible; setBannerList relies on it being set.
     */
    private ViewPager bannerPager;

    /**
     * Creates the fragment for MainHomeFragment.
     */
    public static final class Factory {
        public AuctionsFragment newInstance() {
            return new AuctionsFragment();
        }
    }

    public AuctionTab getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Only inflates; adapter and presenter stay null until onFirstUserVisible, which is why
     * refresh and the city event check presenter for null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_auctions, container, false);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        View root = getView();
        RecyclerView rvList = (RecyclerView) root.findViewById(R.id.rvList);
        adapter = new AuctionItemAdapter(items, this);
        adapter.setOnLoadMoreListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(host));
        rvList.setAdapter(adapter);
        // Inflated against rvList without attaching, so the adapter adds it as a header above
        // every row.
        View header = LayoutInflater.from(host).inflate(R.layout.layout_header_home_auctions, rvList, false);
        bannerPager = (ViewPager) header.findViewById(R.id.vpBanner);
        adapter.addHeaderView(header);
        adapter.setEmptyView(new EmptyView(host));
        ((PullRefreshLayout) root.findViewById(R.id.pullRefreshLayout)).setOnRefreshListener(this);

        SegmentTabLayout tabs = (SegmentTabLayout) root.findViewById(R.id.tabAuctionType);
        // The titles follow AuctionTab's order, so a tab's position is its enum ordinal: the
        // second tab, position 1, maps to RESULT.
        tabs.setTabData(new String[]{getString(R.string.auction_preview), getString(R.string.auction_result)});
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchIndex(AuctionTab.values()[position]);
            }

            // Tapping the tab already shown does nothing, so it is not reloaded.
            @Override
            public void onTabReselect(int position) {
            }
        });
        switchIndex(AuctionTab.PREVIEW);
    }

    /**
     * Each tab is its own list category (its ordinal), loaded by a new presenter from the first
     * page without a city filter.
     */
    private void switchIndex(AuctionTab index) {
        currentIndex = index;
        // The old tab's rows are dropped at once, so they are not shown while the new first page
        // loads.
        items.clear();
        adapter.setNewData(items);
        // A new presenter per switch drops the old tab's page and city; its category is the
        // ordinal, 0 for PREVIEW and 1 for RESULT.
        presenter = new AuctionListPresenter(this, this, index.ordinal());
        presenter.refresh();
        // Blanks the city text shown for the list, matching the unfiltered load.
        EventBus.getDefault().post(new HomeCityTextEvent(""));
    }

    /**
     * Reloads the current tab from its first page (MainHomeFragment's refresh event).
     */
    public void refresh() {
        // Before the first visibility there is no presenter and the refresh is skipped.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onRefresh() {
        // showList gets PULL_REFRESH for this load and stops the spinner then.
        presenter.pullRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    @Override
    public void setBannerList(List<HomeBannerItemInfo> bannerList) {
        // A null or empty list hides the pager; the adapter is still built with that list.
        bannerPager.setVisibility(bannerList == null || bannerList.isEmpty() ? View.GONE : View.VISIBLE);
        bannerPager.setAdapter(new GenericBannerAdapter<>(this, bannerList, this));
    }

    /**
     * Hands the cities of the current tab to MainHomeFragment, which offers them in the city
     * dialog.
     */
    @Override
    public void setCityList(List<CityItemInfo> cityList) {
        EventBus.getDefault().post(new HomeCityListEvent(currentIndex, cityList));
    }

    @Override
    public void showList(List<AuctionItemInfo> list, boolean hasMore, LoadState state) {
        // Anything but LOAD_MORE replaces the rows; a null list (failed load) keeps them.
        if (state != LoadState.LOAD_MORE) {
            // Only a pull refresh started the spinner, so only its reply stops it.
            if (state == LoadState.PULL_REFRESH) {
                ((PullRefreshLayout) getView().findViewById(R.id.pullRefreshLayout)).setRefreshing(false);
            }
            if (list != null) {
                items.clear();
                items.addAll(list);
            }
            // Called even when the load failed, so the adapter is reset with the rows it kept.
            adapter.setNewData(items);
        } else if (list != null) {
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // hasMore true lets the adapter ask for the next page at the bottom again; false ends
        // paging. Example: a PULL_REFRESH reply of 10 rows with hasMore false stops the spinner,
        // shows those 10 rows and stops further onLoadMoreRequested calls.
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(View view, int imgPosition, BaseScrollBean scrollBean) {
        // Every banner item is a HomeBannerItemInfo; its link opens in the common web screen.
        ActivityNavigator.openCommonWebByUrl(host, ((HomeBannerItemInfo) scrollBean).getLink());
    }

    /**
     * The city chosen in the city dialog filters the current tab; "全部" clears the filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuctionCityFilterEvent event) {
        // An event that arrives before the first visibility is ignored, and no city text is
        // posted.
        if (presenter != null) {
            // The choice is compared with the localized all_city string: equal clears the filter
            // (null), anything else filters by that city name.
            presenter.setCity(getString(R.string.all_city).equals(event.city) ? null : event.city);
            // The chosen text is posted even for all_city, so that label is shown rather than a
            // blank.
            EventBus.getDefault().post(new HomeCityTextEvent(event.city));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, so city filter events reach only an attached fragment;
        // ThreadMode.MAIN delivers them on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
}
