/*
 * Shows a paged, pull-to-refresh list of auction items with three filters (item category, listing
 * year, auction house), and keeps the filter codes in fields that the callback classes read and
 * write through getters and setters. Views are wired lazily on first visibility, and then the
 * presenter is created and reset. The ArtView methods build the filter popups and the organ
 * dialog, set the ready flag and fill the list, and no popup opens until ready is true. EventBus
 * events received between attach and detach reload the list, update one row or apply an
 * auction-house choice.
 */
package com.evberia.home.art;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.event.LoginEvent;
import com.evberia.event.LogoutEvent;
import com.evberia.event.OrganListClickEvent;
import com.evberia.model.entity.ArtClassListInfo;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.ArtYearListInfo;
import com.evberia.model.entity.OrganLetterInfo;
import com.evberia.model.entity.OrganLetterItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.LoadState;
import com.evberia.view.ClassPopupWindow;
import com.evberia.view.EmptyView;
import com.evberia.view.MyTextView;
import com.evberia.view.YearSelectPopup;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.util.SpaceItemDecoration2;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拍卖上拍
 */
public final class ArtFragment extends BaseLazyFragment implements ArtView, OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Single shared factory; ArtFragmentFactory's constructor is package-private.
     */
    public final static ArtFragmentFactory FACTORY = new ArtFragmentFactory();

    /**
     * The four codes start as null and are passed to applyFilter in the order type, organ, year,
     * class.
     */
    private String organCode; // 机构代码，拍卖机构筛选
    private String yearCode; // 上拍年份代码，上拍年份筛选
    private String classCode; // 机构分类代码，分类项目筛选
    private String typeCode; // 拍品类型代码，拍品类目筛选
    /**
     * Set through setReady; while false, the show methods still change the label selection but
     * open no popup or dialog.
     */
    private boolean ready;

    private YearSelectPopup yearPopup; // 上拍年份筛选器
    private ClassPopupWindow typePopup; // 拍品类目筛选器
    private OrganListDialogFragment organDialog; // 拍卖机构列表
    /**
     * The same list instance is handed to the adapter and to setNewData; showItems changes it in
     * place and never replaces it.
     */
    private ArrayList<ArtItemInfo> items = new ArrayList<>();
    private ArtItemAdapter3 artAdapter;
    private ArtListPresenter presenter12;
    private View rootView;
    /**
     * Maps view ids to views found under getView(); it is cleared in onDestroyView so that lookups
     * after the view is recreated do not return views from the old hierarchy.
     */
    private HashMap viewCache;

    // 供回调类调用的入口
    public static final void openTypePopup(ArtFragment fragment) {
        fragment.showTypePopup();
    }

    public static final void openYearPopup(ArtFragment fragment) {
        fragment.showYearPopup();
    }

    public static final void openOrganDialog(ArtFragment fragment) {
        fragment.showOrganDialog();
    }

    /**
     * Lets callback classes read color resources from the host activity.
     */
    public static final BaseActivity getHostActivity(ArtFragment fragment) {
        return fragment.host;
    }

    /**
     * Looks each id up once and reuses the result. It returns null, and caches nothing, while the
     * fragment has no view. A lookup that finds nothing stores null, and the next call treats that
     * as a miss and searches again.
     */
    public View findCachedView(int i) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = (View) viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(i);
                viewCache.put(i, view);
            }
        }
        return view;
    }

    /**
     * 显示拍卖机构列表对话框
     */
    private void showOrganDialog() {
        ((MyTextView) findCachedView(R.id.auctionYear)).setSelected(false);
        ((MyTextView) findCachedView(R.id.auctionType)).setSelected(false);
        // Opening waits for the ready flag, and organDialog itself is assigned only in
        // showOrganList.
        if (ready) {
            organDialog.show(getChildFragmentManager(), "cityListDialog");
        }
    }

    /**
     * 显示上拍年份筛选器
     */
    private void showYearPopup() {
        ((MyTextView) findCachedView(R.id.auctionYear)).setSelected(true);
        ((MyTextView) findCachedView(R.id.auctionType)).setSelected(false);
        if (ready) {
            yearPopup.showAsDropDown(findCachedView(R.id.llAuctionYear));
        }
    }

    /**
     * 显示拍品类目筛选器
     */
    private void showTypePopup() {
        ((MyTextView) findCachedView(R.id.auctionType)).setSelected(true);
        ((MyTextView) findCachedView(R.id.auctionYear)).setSelected(false);
        if (ready) {
            typePopup.showAsDropDown(findCachedView(R.id.llAuctionType));
        }
    }

    /**
     * Runs the one-time setup. The adapter must exist before the presenter is created, because
     * showItems calls artAdapter.setNewData without a null check.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Each click stream keeps the first tap in the click_throttle window, delays it by
        // click_delay, returns to the main thread and stops at DETACH.
        RxView.clicks(findCachedView(R.id.llAuctionType))
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TypePopupAction(this));
        RxView.clicks(findCachedView(R.id.llAuctionYear))
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentReloadAction(this));
        RxView.clicks(findCachedView(R.id.llAuctionOrgan))
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResetAction(this));
        // This fragment receives the adapter's load-more requests in onLoadMoreRequested.
        artAdapter = new ArtItemAdapter3(items, ArtFragment.this);
        artAdapter.setListener(new ArtFragmentCallback(this));
        artAdapter.setOnLoadMoreListener(this);
        ((RecyclerView) findCachedView(R.id.rvList)).setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedView(R.id.rvList)).setAdapter(artAdapter);

        // The gap between rows is 1 dp, converted to pixels for SpaceItemDecoration2.
        int blankHeight;//分割线高度
        blankHeight = AndroidUtils.dpToPx(appContext, 1.0F);
        SpaceItemDecoration2 itemDecoration = new SpaceItemDecoration2(blankHeight);
        ((RecyclerView) findCachedView(R.id.rvList)).addItemDecoration(itemDecoration);
        // The adapter shows this view when the list is empty; taps on it pass through the same
        // throttle and delay as the filter bars.
        EmptyView emptyView = new EmptyView(host);
        emptyView.setStatusHint(getString(R.string.list_nodata_hint));
        artAdapter.setEmptyView(emptyView);
        RxView.clicks(emptyView)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterReloadAction(this));

        // 下拉刷新
        ((PullRefreshLayout) findCachedView(R.id.pullRefreshLayout)).setOnRefreshListener(this);
        ((PullRefreshLayout) findCachedView(R.id.pullRefreshLayout)).setEnabled(true);
        // Built last, after the adapter and listeners exist, since it takes this fragment as its
        // view.
        presenter12 = new ArtListPresenter(this, this);

        presenter12.resetAndReload();

    }

    /**
     * 设置拍品类型代码
     */
    public final void setTypeCode(String code) {
        typeCode = code;
    }

    /**
     * A new list rebuilds the category popup and replaces any earlier one; closing the popup runs
     * AuctionTypeDismissListener, which clears the label's selected state.
     */
    @Override
    public void showClassList(final List<ArtClassListInfo> list) {
        typePopup = new ClassPopupWindow(host, list);
        typePopup.setSelectListener(new AuctionTypeSelectCallback(this));
        typePopup.setOnDismissListener(new AuctionTypeDismissListener(this));
    }

    @Override
    public void showItems(List<? extends ArtItemInfo> list, boolean hasNext, LoadState state) {
        // Any state other than LOAD_MORE replaces the rows and scrolls to row 0, and PULL_REFRESH
        // also stops the refresh spinner. A null list keeps the old rows but still resets the
        // adapter and the scroll position.
        if (!(state == LoadState.LOAD_MORE)) {
            // 只加载更多时列表原位不变，其他情况则回到顶部
            if (state == LoadState.PULL_REFRESH) {
                ((PullRefreshLayout) findCachedView(R.id.pullRefreshLayout)).setRefreshing(false);
            }
            if (list != null) {
                items.clear();
                items.addAll(list);
            }
            artAdapter.setNewData(items);
            ((RecyclerView) findCachedView(R.id.rvList)).getLayoutManager().scrollToPosition(0);
        } else {
            // 追加到列表末尾
            if (list != null) {
                // LOAD_MORE appends; a null list adds and notifies nothing, but the footer is
                // still updated below.
                items.addAll(list);
                artAdapter.notifyDataSetChanged();
            }
        }
        // Example: a first page of 20 with hasNext true replaces the items, scrolls to the top and
        // calls loadMoreComplete; a later LOAD_MORE page of 5 with hasNext false appends to 25
        // rows and calls loadMoreEnd, so no more pages are requested.
        if (hasNext) {
            if (artAdapter != null) artAdapter.loadMoreComplete();
        } else {
            if (artAdapter != null) artAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onRefresh() {
        presenter12.pullRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter12.loadMore();
    }

    /**
     * 设置上拍年份代码
     */
    public final void setYearCode(String code) {
        yearCode = code;
    }

    @Override
    public void showYearList(List<ArtYearListInfo> list) {
        // Rebuilt on each call in the same way as the category popup.
        yearPopup = new YearSelectPopup(host, list);
        yearPopup.setSelectListener(new ArtFilterCallback(this));
        yearPopup.setOnDismissListener(new AuctionYearDismissListener(this));
    }

    /**
     * 设置机构分类代码
     */
    public final void setClassCode(String code) {
        classCode = code;
    }

    @Override
    public void showOrganList(List<OrganLetterInfo> organList) {
        // 将按首字母分组的机构列表展开，并为每项记录首字母
        ArrayList<OrganLetterItemInfo> list = new ArrayList<>();
        // Flattens the letter groups. Example: groups A{x, y} and B{z} become [x, y, z] with sort
        // letters A, A, B. The item objects are changed in place, and the dialog is recreated on
        // every call.
        for (int i = 0; i < organList.size(); i++) {
            for (int j = 0; j < organList.get(i).getList().size(); j++) {
                OrganLetterItemInfo item = organList.get(i).getList().get(j);
                item.setSortLetters(organList.get(i).getL());
                list.add(item);
            }
        }
        organDialog = OrganListDialogFragment.FACTORY.newInstance(list);
    }

    public final ArtItemAdapter3 getArtAdapter() {
        return artAdapter;
    }

    public final ArtListPresenter getPresenter8() {
        return presenter12;
    }

    public final ClassPopupWindow getTypePopup() {
        return typePopup;
    }

    public final YearSelectPopup getYearPopup() {
        return yearPopup;
    }

    public final String getTypeCode() {
        return typeCode;
    }

    public final String getYearCode() {
        return yearCode;
    }

    public final String getClassCode() {
        return classCode;
    }

    public final String getOrganCode() {
        return organCode;
    }

    /**
     * 刷新当前列表
     */
    public final void reloadData() {
        // presenter12 is null until onFirstUserVisible, so a reload requested before then is
        // dropped.
        if (presenter12 != null) {
            presenter12.reload();
        }
    }

    @Override
    public void onAttach(Context mActivity) {
        super.onAttach(mActivity);
        // Registered from attach until detach, so events can arrive before onFirstUserVisible; the
        // login and logout handlers check presenter12 for this reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auction_product, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views from the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * 上拍后，回到列表页要及时刷新列表中的对应项目
     *
     * @param event {@link ArtJoinTuluEvent}上拍事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ArtJoinTuluEvent event) {
        // Searches the adapter rows on an IO thread for the first one that ArtCodeMatchFunc
        // accepts for this event. That single row goes to ArtJoinUpdateAction on the main thread,
        // and nothing is emitted when no row matches. The subscription ends at DETACH.
        if(artAdapter != null && artAdapter.getItems()!=null && artAdapter.getItems().size() != 0) {
            Observable.from(artAdapter!=null ? artAdapter.getItems() : null)
                    .subscribeOn(Schedulers.io())
                    .filter(new ArtCodeMatchFunc(event))
                    .take(1)
                    .compose(ArtFragment.this.<ArtItemInfo>bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ArtJoinUpdateAction(this));
        }
    }

    /**
     * 用户登录后刷新列表
     *
     * @param event {@link LoginEvent}登录用户事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LoginEvent event) {
        if (presenter12 != null) {
            presenter12.reload();
        }
    }

    /**
     * 用户退出登录后刷新列表
     *
     * @param event {@link LogoutEvent}退出登录用户事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LogoutEvent event) {
        if (presenter12 != null) {
            presenter12.reload();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(OrganListClickEvent event) {
        // organDialog must already exist from showOrganList.
        organDialog.startExitAnimation();
        organCode = event.organCode;
        // The filter gets event.organCode as received, before an empty code is stored as "" below.
        // The label then shows the short name in the accent color, or the hint text in the hint
        // color.
        presenter12.applyFilter(typeCode, organCode,yearCode,classCode);
        if (!TextUtils.isEmpty(organCode)) {
            ((MyTextView) findCachedView(R.id.auctionOrgan)).setText(event.simpleName);
            ((MyTextView) findCachedView(R.id.auctionOrgan)).setTextColor(host.getResources().getColor(R.color.accent_color));
        }
        else {
            organCode = ""; // 以传空字符串去掉机构地域筛选项
            ((MyTextView) findCachedView(R.id.auctionOrgan)).setText(getResources().getString(R.string.auction_organ_hint));
            ((MyTextView) findCachedView(R.id.auctionOrgan)).setTextColor(host.getResources().getColor(R.color.hint_color));
        }
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }
}
