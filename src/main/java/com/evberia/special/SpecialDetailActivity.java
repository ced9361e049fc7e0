/*
 * Shows the detail screen for one special: a header with title, image, extra info, fast news, live
 * and share entries, above a paged list of art items. onCreate reads the special code from the
 * intent, wires the buttons, list, adapter and header, and only then builds a
 * SpecialDetailPresenter and calls reload. Loaded data comes back through the SpecialDetailView
 * methods implemented here (showDetail, showFastNews, showArtItems, refresh), and these change the
 * shared header, adapter and item list. Pull refresh, load more and the sort tabs all call back
 * into the presenter through pullRefresh, loadMore and loadPage(sortType). Every button tap goes
 * through the same Rx chain: throttle, bind to the destroy event, delay, then run on the main
 * thread.
 */
package com.evberia.special;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.adapter.ExtraInfoPanel;
import com.evberia.scroll.TitleBarScrollListener;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.utils.LoadState;
import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.event.LoginEvent;
import com.evberia.model.TabEntity;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.ExtraItemInfo;
import com.evberia.model.entity.FastNewsItemInfo;
import com.evberia.model.entity.ShareMessageInfo;
import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.share.ShareDialogFragment;
import com.evberia.share.ShareDialogFragmentFactory;
import com.evberia.view.AutoRoundView;
import com.evberia.view.DetailTitleBarView;
import com.evberia.view.EmptyView;
import com.evberia.view.MyTextView;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.util.SpaceItemDecoration2;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题页面
 */
public final class SpecialDetailActivity extends BaseActivity implements SpecialDetailView, OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the "specialCode" intent extra in onCreate and passed to the presenter; an empty
     * value finishes the activity before any view is wired.
     */
    private String specialCode;
    /**
     * Built by the share factory on the first detail that carries a share message; later details
     * only update its share info, so the same fragment instance is reused.
     */
    private ShareDialogFragment shareDialog;
    /**
     * Tab titles by position 0..2. soldLabels is used only when the detail status is 5;
     * estimateLabels is used for any other status.
     */
    private final String[] estimateLabels = {"Lot号","估价","热门度"};
    private final String[] soldLabels = {"Lot号","成交价","热门度"};
    /**
     * Icons matched to the tabs by index. Position 2 uses a transparent color in both arrays, so
     * the third tab never shows a sort arrow.
     */
    private final int[] defaultIcons = {R.drawable.icon_sort_default,R.drawable.icon_sort_default,R.color.transparent};
    private final int[] selectedIcons = {R.drawable.icon_sort_up,R.drawable.icon_sort_down,R.color.transparent};
    /**
     * Filled by setupTabs and handed to the tab layout; it is never cleared, so it must be filled
     * only once.
     */
    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList();
    private SpecialDetailPresenter presenter26;
    private DetailTitleBarView titleBar;
    /**
     * Sort code sent to presenter.loadPage. It starts at 1, the same code that the ascending
     * branch sets for tab 0.
     */
    private int sortType = 1;
    private boolean pullRefreshEnabled = true;
    /**
     * Guards setupTabs so tabs are built only on the first showDetail; a second call would append
     * three more entities.
     */
    private boolean firstLoad = true;
    /**
     * Backing list given to the adapter in onCreate. showItems replaces its contents, and
     * showArtItems appends to it on load more.
     */
    private final ArrayList<ArtItemInfo> artItems = new ArrayList();
    private LinearLayoutManager layoutManager = new LinearLayoutManager((Context)this);
    private ArtItemAdapter3 adapter;
    private EmptyView emptyView;
    private View headerView;
    private TitleBarScrollListener scrollListener;
    /**
     * Top of the header's bottom bar in pixels, stored by the post-layout runnable; it stays -1
     * until the header has been laid out.
     */
    private int selectedPosition = -1;
    /**
     * Replaced from each detail only when the detail supplies a non-null list; a null list keeps
     * the previous contents.
     */
    private ArrayList<ExtraItemInfo> detailExtraInfos = new ArrayList();
    private String searchMessage = "";
    /**
     * Same rule as detailExtraInfos: cleared and refilled only when the detail's list is non-null.
     */
    private ArrayList<SpecialItemInfo> aboutSpecials = new ArrayList();
    /**
     * Lazy map from view id to View, used by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Static forwarder that lets code outside this class run the private ascending filter for a
     * tab position.
     */
    public static final void ascendingTabSelected(SpecialDetailActivity $receiver,int position) {
        $receiver.applyAscendingFilter(position);
    }

    /**
     * Static forwarder to the private descending filter, the counterpart of ascendingTabSelected.
     */
    public static final void descendingTabSelected(SpecialDetailActivity $receiver,int position) {
        $receiver.applyDescendingFilter(position);
    }

    /**
     * Appends one TabEntity per label position without clearing tabEntities, then attaches the
     * list and a SpecialDetailTabListener to the header's tab layout. Example: status 5 gives the
     * titles from soldLabels; status 3 gives those from estimateLabels.
     */
    private final void setupTabs(int status) {
        if(status == 5) {
            // The index range comes from estimateLabels but also indexes soldLabels and both icon
            // arrays; all four arrays have three entries, so indices 0..2 are valid for each.
            Iterable indices = (Iterable)kotlin.collections.ArraysKt.getIndices((Object[])this.estimateLabels);
            Collection<com.flyco.tablayout.listener.CustomTabEntity> entities = (Collection)this.tabEntities;
            Iterator iterator = indices.iterator();

            while(iterator.hasNext()) {
                int idx = ((kotlin.collections.IntIterator)iterator).nextInt();
                String title = this.soldLabels[idx];
                TabEntity entity = new TabEntity(title,this.selectedIcons[idx],this.defaultIcons[idx]);
                entities.add(entity);
            }
        } else {
            Iterable indices = (Iterable)kotlin.collections.ArraysKt.getIndices((Object[])this.estimateLabels);
            Collection<com.flyco.tablayout.listener.CustomTabEntity> entities = (Collection)this.tabEntities;
            Iterator iterator = indices.iterator();

            while(iterator.hasNext()) {
                int idx = ((kotlin.collections.IntIterator)iterator).nextInt();
                String title = this.estimateLabels[idx];
                TabEntity entity = new TabEntity(title,this.selectedIcons[idx],this.defaultIcons[idx]);
                entities.add(entity);
            }
        }

        // headerView is inflated in onCreate before the presenter starts; a null here throws
        // NullPointerException.
        View header = this.headerView;
        if(header == null) {
            Intrinsics.throwNpe();
        }

        ((CommonTabLayout)header.findViewById(R.id.specialArtFilter)).setTabData(this.tabEntities);
        header = this.headerView;
        if(header == null) {
            Intrinsics.throwNpe();
        }

        ((CommonTabLayout)header.findViewById(R.id.specialArtFilter)).setOnTabSelectListener((com.flyco.tablayout.listener.OnTabSelectListener)(new SpecialDetailTabListener(this)));
    }

    /**
     * Maps a tab position to an ascending sort code and sets the up icon, then reloads. Position 0
     * gives 1 and position 1 gives 4. Position 2 gives 5 and leaves its icon alone, since that
     * tab's icons are transparent. Any other position keeps the current sortType.
     */
    private final void applyAscendingFilter(int position) {
        switch(position) {
            case 0:
                this.sortType = 1;
                ((CommonTabLayout)this.findViewCached(R.id.specialArtFilter)).getIconView(position).setImageDrawable(ContextCompat.getDrawable((Context)app,R.drawable.icon_sort_up));
                break;
            case 1:
                this.sortType = 4;
                ((CommonTabLayout)this.findViewCached(R.id.specialArtFilter)).getIconView(position).setImageDrawable(ContextCompat.getDrawable((Context)app,R.drawable.icon_sort_up));
                break;
            case 2:
                this.sortType = 5;
        }

        // Reloads even when the position matched no case, so the request is re-sent with the
        // unchanged code.
        this.loadWithSortType();
    }

    /**
     * Descending counterpart: position 0 gives 2, position 1 gives 3, and position 2 gives 5, the
     * same code as in the ascending branch. Positions 0 and 1 switch to the down icon.
     */
    private final void applyDescendingFilter(int position) {
        switch(position) {
            case 0:
                this.sortType = 2;
                ((CommonTabLayout)this.findViewCached(R.id.specialArtFilter)).getIconView(position).setImageDrawable(ContextCompat.getDrawable((Context)app,R.drawable.icon_sort_down));
                break;
            case 1:
                this.sortType = 3;
                ((CommonTabLayout)this.findViewCached(R.id.specialArtFilter)).getIconView(position).setImageDrawable(ContextCompat.getDrawable((Context)app,R.drawable.icon_sort_down));
                break;
            case 2:
                this.sortType = 5;
        }

        this.loadWithSortType();
    }

    /**
     * Written by SpecialDetailPostLayoutRunnable after the header is laid out.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Fills the header from one detail result. Tabs are built once; the header is shown and
     * measured after layout; the live entry is shown or hidden; the search message, related
     * specials and extra info are stored; the share dialog is created or updated; and the bottom
     * bar is wired to share.
     */
    @Override
    public void showDetail(SpecialDetailInfo detailInfo) {
        Intrinsics.checkParameterIsNotNull(detailInfo, "detailInfo");
        // The tab status is read only from the first detail; later details keep the tabs chosen
        // then.
        if(this.firstLoad) {
            this.setupTabs(detailInfo.getStatus());
            this.firstLoad = false;
        }

        View header = this.headerView;
        if(header == null) {
            Intrinsics.throwNpe();
        }

        // The header was added hidden in onCreate and becomes visible only once a detail arrives.
        header.setVisibility(View.VISIBLE);
        header = this.headerView;
        if(header == null) {
            Intrinsics.throwNpe();
        }

        // Posted so the runnable runs after the now-visible header is laid out, when rlBottom's
        // top and the header's measured height are real values.
        header.post((Runnable)(new SpecialDetailPostLayoutRunnable(this)));
        // The live entry needs both isLive() == 1 and a non-empty live URL; any other value, or an
        // empty URL, hides it.
        if(detailInfo.isLive() == 1 && !TextUtils.isEmpty((CharSequence)detailInfo.getLiveUrl())) {
            ((RelativeLayout)this.findViewCached(R.id.rlLive)).setVisibility(View.VISIBLE);
            rx.Observable<Void> liveClicks = com.jakewharton.rxbinding.view.RxView.clicks((RelativeLayout)this.findViewCached(R.id.rlLive));
            // The throttle window in milliseconds comes from the click_throttle resource.
            // throttleFirst keeps the first tap and drops any taps inside that window.
            Long liveThrottle = AndroidUtils.getIntegerRes((Context)app, R.integer.click_throttle);
            Intrinsics.checkExpressionValueIsNotNull(liveThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
            // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a
            // late click does not reach a finished screen.
            rx.Observable liveThrottled = liveClicks.throttleFirst(liveThrottle.longValue(),TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
            Long liveDelay = AndroidUtils.getIntegerRes((Context)app, R.integer.click_delay);
            Intrinsics.checkExpressionValueIsNotNull(liveDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
            // The tap is delayed by click_delay milliseconds and handled on the main thread; the
            // action keeps this detailInfo to read its live URL.
            liveThrottled.delay(liveDelay.longValue(),TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new SpecialDetailLiveClickAction(this,detailInfo)));
        } else {
            ((RelativeLayout)this.findViewCached(R.id.rlLive)).setVisibility(View.GONE);
        }

        // A null search message becomes an empty string, so getSearchMessage never returns null.
        String message = detailInfo.getSearchMessage();
        if(message == null) {
            message = "";
        }

        this.searchMessage = message;
        // Replaced only on a non-null list; a detail without related specials leaves the earlier
        // ones in place.
        if(detailInfo.getAboutSpecial() != null) {
            this.aboutSpecials.clear();
            this.aboutSpecials.addAll((Collection)detailInfo.getAboutSpecial());
        }

        ((MyTextView)this.findViewCached(R.id.tvTitle)).setText((CharSequence)detailInfo.getName());
        ImageLoader.loadImageCropped((Context)this,detailInfo.getPicUrl(),(RoundedImageView)this.findViewCached(R.id.ivImage));
        // The extra info panel is built and populated only when the detail has extra info;
        // otherwise llExtraInfo is left as it was.
        List<ExtraItemInfo> extraInfo = detailInfo.getExtraInfo();
        ExtraInfoPanel extraPanel = ( extraInfo == null?null:new ExtraInfoPanel((Context)this,(ViewGroup)((LinearLayout)this.findViewCached(R.id.llExtraInfo)),extraInfo));
        if(extraPanel != null) {
            extraPanel.populate();
        }

        // Same replace-if-present rule as aboutSpecials.
        if(detailInfo.getDetailExtraInfo() != null) {
            this.detailExtraInfos.clear();
            ((Collection)this.detailExtraInfos).addAll((Collection)detailInfo.getDetailExtraInfo());
        }

        // With no share message the dialog is left as it was, which may still be null.
        if(detailInfo.getShareMessage() != null) {
            // First message: a new fragment from the factory. Later messages: the existing
            // fragment gets the new share info.
            if(this.shareDialog == null) {
                ShareDialogFragmentFactory factory = ShareDialogFragment.factory;
                ShareMessageInfo shareMessage = detailInfo.getShareMessage();
                if(shareMessage == null) {
                    Intrinsics.throwNpe();
                }

                this.shareDialog = factory.createFragment(shareMessage);
            } else {
                ShareDialogFragment dialog = this.shareDialog;
                if(dialog == null) {
                    Intrinsics.throwNpe();
                }

                ShareMessageInfo shareMessage = detailInfo.getShareMessage();
                if(shareMessage == null) {
                    Intrinsics.throwNpe();
                }

                dialog.setShareInfo(shareMessage);
            }
        }

        header = this.headerView;
        if(header == null) {
            Intrinsics.throwNpe();
        }

        // The header's bottom bar uses the same throttle, lifecycle and delay chain, and its
        // action receives this detail.
        rx.Observable<Void> bottomClicks = com.jakewharton.rxbinding.view.RxView.clicks((RelativeLayout)header.findViewById(R.id.rlBottom));
        Long bottomThrottle = AndroidUtils.getIntegerRes((Context)app, R.integer.click_throttle);
        Intrinsics.checkExpressionValueIsNotNull(bottomThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
        rx.Observable bottomThrottled = bottomClicks.throttleFirst(bottomThrottle.longValue(),TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        Long bottomDelay = AndroidUtils.getIntegerRes((Context)app, R.integer.click_delay);
        Intrinsics.checkExpressionValueIsNotNull(bottomDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
        bottomThrottled.delay(bottomDelay.longValue(),TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new SpecialDetailShareAction(this,detailInfo)));
    }

    /**
     * An empty list clears the rolling view and hides the fast news row. Otherwise the rolling
     * view is set up in a Runnable posted to the row, so it runs on the row's message queue after
     * the current pass.
     */
    @Override
    public void showFastNews(List<FastNewsItemInfo> fastNews) {
        Intrinsics.checkParameterIsNotNull(fastNews, "fastNews");
        if(fastNews.isEmpty()) {
            // The cached lookups are null-checked in this branch before use.
            AutoRoundView roundView = (AutoRoundView)this.findViewCached(R.id.roundView);
            if(roundView != null) {
                roundView.clearBeans();
            }

            RelativeLayout fastNewsLayout = (RelativeLayout)this.findViewCached(R.id.rlFastNews);
            if(fastNewsLayout != null) {
                fastNewsLayout.setVisibility(View.GONE);
            }
        } else {
            ((RelativeLayout)this.findViewCached(R.id.rlFastNews)).post((Runnable)(new RoundViewSetupRunnable(this, fastNews)));
        }

    }

    /**
     * Non-load-more results replace the list, and a pull refresh also stops the spinner. An empty
     * or null result hides search and shows an empty view with the no-data hint. Load-more results
     * are appended. The hasMore flag then ends the adapter's load-more state either way.
     */
    @Override
    public void showArtItems(List<? extends ArtItemInfo> artItems, boolean hasMore, LoadState state) {
        // Any state other than LOAD_MORE takes the replace branch, including the first load.
        if(!Intrinsics.areEqual(state, LoadState.LOAD_MORE)) {
            if(Intrinsics.areEqual(state, LoadState.PULL_REFRESH)) {
                ((PullRefreshLayout)this.findViewCached(R.id.pullRefreshLayout)).setRefreshing(false);
            }

            // The search button is shown only while there are items to search.
            if(artItems != null && !((Collection)artItems).isEmpty()) {
                ((ImageView)this.findViewCached(R.id.ivBtnSearch)).setVisibility(View.VISIBLE);
                this.showItems(artItems);
            } else {
                ((ImageView)this.findViewCached(R.id.ivBtnSearch)).setVisibility(View.INVISIBLE);
                // Clears the list before the empty view is attached. The empty view is created
                // once and reused on later empty results.
                this.showItems((List)null);
                if(this.emptyView == null) {
                    this.emptyView = new EmptyView((Context)this);
                }

                EmptyView empty = this.emptyView;
                if(empty == null) {
                    Intrinsics.throwNpe();
                }

                String hint = this.getResources().getString(R.string.list_nodata_hint);
                Intrinsics.checkExpressionValueIsNotNull((Object)hint, "resources.getString(R.string.list_nodata_hint)");
                empty.setStatusHint(hint);
                ArtItemAdapter3 itemAdapter = this.adapter;
                if(itemAdapter == null) {
                    Intrinsics.throwNpe();
                }

                itemAdapter.setEmptyView((View)this.emptyView);
            }
        } else if(artItems != null) {
            // A null load-more result adds nothing but still reaches the hasMore handling below.
            this.artItems.addAll((Collection)artItems);
            ArtItemAdapter3 itemAdapter = this.adapter;
            if(itemAdapter == null) {
                Intrinsics.throwNpe();
            }

            itemAdapter.notifyDataSetChanged();
        }

        // loadMoreComplete lets the adapter request another page; loadMoreEnd marks the list
        // finished. For example, a last page with hasMore false calls loadMoreEnd.
        if(hasMore) {
            ArtItemAdapter3 itemAdapter = this.adapter;
            if(itemAdapter != null) {
                itemAdapter.loadMoreComplete();
            }
        } else {
            ArtItemAdapter3 itemAdapter = this.adapter;
            if(itemAdapter != null) {
                itemAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Stores a flag read only through isPullRefreshEnabled; the refresh layout's own enabled state
     * is set separately in onCreate.
     */
    public final void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public final boolean isPullRefreshEnabled() {
        return this.pullRefreshEnabled;
    }

    /**
     * Returns a view by id and keeps the result in viewCache. Example: the first call for rvList
     * calls findViewById and stores the result; later calls return the stored view. A null result
     * is stored too, but because the check tests the view rather than the key, it is looked up
     * again on the next call.
     */
    public View findViewCached(int resId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Object cached = this.viewCache.get(Integer.valueOf(resId));
        View view = ( cached == null?null:(View)cached);
        if(view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(Integer.valueOf(resId),view);
        }

        return view;
    }

    /**
     * Pull-to-refresh goes to the presenter; nothing happens if no presenter was built because the
     * special code was missing.
     */
    @Override
    public void onRefresh() {
        if(this.presenter26 != null) {
            this.presenter26.pullRefresh();
        }

    }

    /**
     * Replaces the contents of the shared list, pushes it to the adapter and scrolls back to the
     * top. Null or empty input leaves the list empty.
     */
    public final void showItems(List<? extends ArtItemInfo> artItems) {
        // Cleared first, so null input results in an empty list rather than keeping old items.
        this.artItems.clear();
        if(artItems != null && artItems.size() > 0) {
            this.artItems.addAll((Collection)artItems);
        }

        ArtItemAdapter3 itemAdapter = this.adapter;
        if(itemAdapter == null) {
            Intrinsics.throwNpe();
        }

        // After new data is set, the list scrolls to position 0 so it starts at the header.
        ArtItemAdapter3.updateItemsDefault(itemAdapter,(List)this.artItems, null, 2, null);
        ((RecyclerView)this.findViewCached(R.id.rvList)).getLayoutManager().scrollToPosition(0);
    }

    /**
     * Called by the adapter when the list nears its end; forwarded to the presenter if one exists.
     */
    @Override
    public void onLoadMoreRequested() {
        if(this.presenter26 != null) {
            this.presenter26.loadMore();
        }

    }

    public final SpecialDetailPresenter getPresenter16() {
        return this.presenter26;
    }

    public final ArtItemAdapter3 getAdapter() {
        return this.adapter;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Empties the list and shows the empty view with a blank hint.
     */
    @Override
    public void refresh() {
        this.showItems((List)null);
        if(this.emptyView == null) {
            this.emptyView = new EmptyView((Context)this);
        }

        EmptyView empty = this.emptyView;
        if(empty == null) {
            Intrinsics.throwNpe();
        }

        // A blank hint, unlike the no-data hint used in showArtItems for an empty result.
        empty.setStatusHint("");
        ArtItemAdapter3 itemAdapter = this.adapter;
        if(itemAdapter == null) {
            Intrinsics.throwNpe();
        }

        itemAdapter.setEmptyView((View)this.emptyView);
    }

    public final ArrayList<ExtraItemInfo> getDetailExtraInfos() {
        return this.detailExtraInfos;
    }

    public final View getHeaderView() {
        return this.headerView;
    }

    public final TitleBarScrollListener getScrollListener() {
        return this.scrollListener;
    }

    public final String getSearchMessage() {
        return this.searchMessage;
    }

    public final ArrayList<SpecialItemInfo> getAboutSpecials() {
        return this.aboutSpecials;
    }

    /**
     * Clears the rolling fast news view before finishing, then finishes without calling the
     * superclass handler.
     */
    @Override
    public void onBackPressed() {
        AutoRoundView roundView = (AutoRoundView)this.findViewCached(R.id.roundView);
        if(roundView != null) {
            roundView.clearBeans();
        }

        this.finish();
    }

    /**
     * Wires the screen in a fixed order: toolbar and buttons, list and adapter, a hidden header,
     * pull refresh, then the presenter. The presenter comes last because the callbacks it triggers
     * need the adapter and headerView to be non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_special_detail);
        // A missing or empty extra shows a parameter error and finishes; nothing after that is set
        // up, so the presenter stays null.
        this.specialCode = this.getIntent().getStringExtra("specialCode");
        if(TextUtils.isEmpty((CharSequence)this.specialCode)) {
            this.showMessage("参数错误");
            this.finish();
        } else {
            this.titleBar = new DetailTitleBarView((Context)this);
            this.addToolbarView((Toolbar)this.findViewCached(R.id.toolbar), (View)this.titleBar);
            // The back button finishes the screen through the throttled, delayed tap chain.
            rx.Observable<Void> backClicks = com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this.findViewCached(R.id.ivBtnBack));
            Long backThrottle = AndroidUtils.getIntegerRes((Context)app, R.integer.click_throttle);
            Intrinsics.checkExpressionValueIsNotNull(backThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
            rx.Observable backThrottled = backClicks.throttleFirst(backThrottle.longValue(),TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
            Long backDelay = AndroidUtils.getIntegerRes((Context)app, R.integer.click_delay);
            Intrinsics.checkExpressionValueIsNotNull(backDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
            backThrottled.delay(backDelay.longValue(),TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new FinishAction(this)));
            ((ImageView)this.findViewCached(R.id.ivBtnSearch)).setVisibility(View.INVISIBLE);
            // Search taps run SearchIntentAction with the same throttle and delay resources.
            rx.Observable<Void> searchClicks = com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this.findViewCached(R.id.ivBtnSearch));
            Long searchThrottle = AndroidUtils.getIntegerRes((Context)app, R.integer.click_throttle);
            Intrinsics.checkExpressionValueIsNotNull(searchThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
            rx.Observable searchThrottled = searchClicks.throttleFirst(searchThrottle.longValue(),TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
            Long searchDelay = AndroidUtils.getIntegerRes((Context)app, R.integer.click_delay);
            Intrinsics.checkExpressionValueIsNotNull(searchDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
            searchThrottled.delay(searchDelay.longValue(),TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new SearchIntentAction(this)));
            // The toolbar share button runs ShareDialogAction; the dialog exists only after a
            // detail with a share message has arrived.
            rx.Observable<Void> shareClicks = com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this.findViewCached(R.id.ivBtnShare));
            Long shareThrottle = AndroidUtils.getIntegerRes((Context)app, R.integer.click_throttle);
            Intrinsics.checkExpressionValueIsNotNull(shareThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
            rx.Observable shareThrottled = shareClicks.throttleFirst(shareThrottle.longValue(),TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
            Long shareDelay = AndroidUtils.getIntegerRes((Context)app, R.integer.click_delay);
            Intrinsics.checkExpressionValueIsNotNull(shareDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
            shareThrottled.delay(shareDelay.longValue(),TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new ShareDialogAction(this)));
            // The adapter is built on the artItems field, the same list that showItems and load
            // more change.
            this.adapter = new ArtItemAdapter3((List)this.artItems,(BaseActivity)this);
            ArtItemAdapter3 itemAdapter = this.adapter;
            if(itemAdapter == null) {
                Intrinsics.throwNpe();
            }

            // This activity serves as the adapter's load-more listener, which leads to
            // onLoadMoreRequested.
            itemAdapter.setOnLoadMoreListener((com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener)this);
            ((RecyclerView)this.findViewCached(R.id.rvList)).setLayoutManager((RecyclerView.LayoutManager)this.layoutManager);
            ((RecyclerView)this.findViewCached(R.id.rvList)).setAdapter((RecyclerView.Adapter)this.adapter);
            // Old scroll listeners are cleared before this one is added. The listener gets the
            // layout manager and title bar; its threshold is set later by the post-layout
            // runnable.
            this.scrollListener = new TitleBarScrollListener(this.layoutManager,this.titleBar);
            ((RecyclerView)this.findViewCached(R.id.rvList)).clearOnScrollListeners();
            ((RecyclerView)this.findViewCached(R.id.rvList)).addOnScrollListener((RecyclerView.OnScrollListener)this.scrollListener);
            // 1 dp converted to pixels is the spacing passed to the item decoration.
            int dividerHeight = AndroidUtils.dpToPx((Context)this,1.0F);
            SpaceItemDecoration2 decoration = new SpaceItemDecoration2(dividerHeight,1);
            ((RecyclerView)this.findViewCached(R.id.rvList)).addItemDecoration((RecyclerView.ItemDecoration)decoration);
            // Inflated against rvList for layout params but not attached (false), because the
            // adapter adds it as a header.
            this.headerView = LayoutInflater.from((Context)this).inflate(R.layout.layout_header_special_detail,(ViewGroup)((RecyclerView)this.findViewCached(R.id.rvList)),false);
            View header = this.headerView;
            if(header == null) {
                Intrinsics.throwNpe();
            }

            // Kept hidden until showDetail has data to show.
            header.setVisibility(View.GONE);
            itemAdapter = this.adapter;
            if(itemAdapter == null) {
                Intrinsics.throwNpe();
            }

            itemAdapter.addHeaderView(this.headerView);
            itemAdapter = this.adapter;
            if(itemAdapter == null) {
                Intrinsics.throwNpe();
            }

            // setHeaderAndEmpty(true) keeps the header on screen while the empty view is shown.
            itemAdapter.setHeaderAndEmpty(true);
            ((PullRefreshLayout)this.findViewCached(R.id.pullRefreshLayout)).setOnRefreshListener((OnRefreshListener)this);
            ((PullRefreshLayout)this.findViewCached(R.id.pullRefreshLayout)).setEnabled(true);
            BaseActivity activity = (BaseActivity)this;
            SpecialDetailView view = (SpecialDetailView)this;
            String code = this.specialCode;
            if(code == null) {
                Intrinsics.throwNpe();
            }

            // Built with this activity as both the lifecycle owner and the view; reload then
            // starts the first data load.
            this.presenter26 = new SpecialDetailPresenter(activity,view,code);
            SpecialDetailPresenter presenter = this.presenter26;
            if(presenter == null) {
                Intrinsics.throwNpe();
            }

            presenter.reload();
        }
    }

    /**
     * When a join event arrives and the adapter holds items, the items are scanned on the io
     * scheduler. The first item that ArtCodeFilter accepts for this event is passed to
     * JoinTuLuAction on the main thread. No match means no action.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(ArtJoinTuluEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if(this.adapter != null) {
            ArtItemAdapter3 itemAdapter = this.adapter;
            if((itemAdapter != null?itemAdapter.getData():null) != null) {
                ArtItemAdapter3 current = this.adapter;
                List<ArtItemInfo> data;
                if(current != null) {
                    data = current.getData();
                } else {
                    data = null;
                }

                if(data == null) {
                    Intrinsics.throwNpe();
                }

                // An empty list skips the scan entirely.
                if(data.size() != 0) {
                    current = this.adapter;
                    data = current != null?current.getData():null;
                    if(data == null) {
                        Intrinsics.throwNpe();
                    }

                    Iterable items = (Iterable)data;
                    rx.Observable observable = rx.Observable.from((Iterable)items).subscribeOn(rx.schedulers.Schedulers.io()).filter((rx.functions.Func1)(new ArtCodeFilter(event))).take(1).compose((rx.Observable.Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                    observable.subscribe((rx.functions.Action1)(new JoinTuLuAction(this)));
                }
            }
        }

    }

    /**
     * After a login event, every visible row is rebound so rows can reflect the new login state.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(LoginEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        ArtItemAdapter3 itemAdapter = this.adapter;
        if(itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }

    }

    public final ShareDialogFragment getShareDialog() {
        return this.shareDialog;
    }

    public final String getSpecialCode() {
        return this.specialCode;
    }

    public final EmptyView getEmptyView() {
        return this.emptyView;
    }

    /**
     * Requests a page with the current sortType; nothing happens without a presenter.
     */
    public final void loadWithSortType() {
        if(this.presenter26 != null) {
            this.presenter26.loadPage(this.sortType);
        }

    }

    /**
     * Replaces the header reference used by showDetail and the post-layout runnable.
     */
    public final void setMTopView(View mTopView) {
        this.headerView = mTopView;
    }
}
