/*
 * Shows one auction organisation: a header with name, image, extra info, year tabs and share
 * message above a paged list of auction items. onCreate reads the required organCode extra, wires
 * the title bar, list, header and pull-refresh, then creates the presenter and starts the first
 * load. The presenter calls back into showDetail for the header and showList for the rows, while
 * the click actions and OffsetRunnable read state back through the getters. The item list, extra
 * items, year labels and share dialog live here and are replaced as responses arrive.
 */
package com.evberia.organ.detail;

import android.content.Context;
import android.os.Bundle;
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

import com.evberia.adapter.AuctionItemAdapter;
import com.evberia.adapter.ExtraInfoPanel;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.ExtraItemInfo;
import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.model.entity.ShareMessageInfo;
import com.evberia.scroll.TitleBarScrollListener;
import com.evberia.share.ShareDialogFragment;
import com.evberia.share.ShareDialogFragmentFactory;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.utils.LoadState;
import com.evberia.view.ColumnHorizontalScrollView;
import com.evberia.view.DetailTitleBarView;
import com.evberia.view.EmptyView;
import com.evberia.view.MyTextView;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.util.OnYearSelectedListener;
import com.evberia.view.util.SpaceItemDecoration2;
import com.evberia.view.util.TabsHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 拍卖机构详情页
 */
public final class OrganDetailActivity extends BaseActivity
        implements OrganDetailView,
                   OnRefreshListener,
                   OnYearSelectedListener
{

    /**
     * Backing list for the adapter: the same instance is passed to its constructor and to
     * setNewData, and load-more appends to it directly.
     */
    private final ArrayList<AuctionItemInfo> auctionItems = new ArrayList<>();
    private AuctionItemAdapter      adapter;
    private View               headerView;
    private DetailTitleBarView titleBar;
    private EmptyView                        emptyView;
    private TabsHelper                       tabsHelper;
    private TitleBarScrollListener           scrollListener;
    /**
     * The pixel top of the bottom row in the header, set after layout; it stays -1 until the
     * header has been laid out once.
     */
    private int                              bottomRowTop = -1;
    /**
     * Filled from the detail's extra info and read by ExportAction at click time; it keeps its old
     * contents when a response has none.
     */
    private ArrayList<ExtraItemInfo> extraItems = new ArrayList<>();
    private OrganDetailPresenter presenter;
    /**
     * Created from the first share message and updated in place afterwards, so ShareAction does
     * nothing until a detail with a share message has loaded.
     */
    private       ShareDialogFragment shareDialog;
    /**
     * Maps view ids to views found by findCachedView; created lazily on the first lookup.
     */
    private       HashMap   viewCache;
    /**
     * Year labels shown as tabs; a tab position indexes this list in onYearSelected.
     */
    private ArrayList<String>   yearList = new ArrayList<>();

    public final int getBottomRowTop() {
        return bottomRowTop;
    }

    public final void setBottomRowTop(int bottomRowTop) {
        this.bottomRowTop = bottomRowTop;
    }

    @Override
    public void showDetail(OrganDetailInfo detailInfo) {
        // The header starts GONE from onCreate and becomes visible with the first detail.
        this.headerView.setVisibility(View.VISIBLE);
        View header = this.headerView;
        if(header != null) {
            // Posted so OffsetRunnable measures the header after this pass has laid it out.
            header.post(new OffsetRunnable(this));
        }

        MyTextView titleView = (MyTextView)this.findCachedView(R.id.tvTitle);
        titleView.setText((CharSequence)detailInfo.getName());
        Context context = (Context)this;
        RoundedImageView imageView = (RoundedImageView)this.findCachedView(R.id.ivImage);
        ImageLoader.loadImage(context, detailInfo.getOrganUrl(), imageView);
        // A null extra-info list skips the panel; otherwise a new panel fills llExtraInfo from it.
        List<ExtraItemInfo> extraInfo = detailInfo.getExtraInfo();
        ExtraInfoPanel extraInfoPanel;
        if(extraInfo != null) {
            LinearLayout extraInfoLayout = (LinearLayout)this.findCachedView(R.id.llExtraInfo);
            ViewGroup container = (ViewGroup)extraInfoLayout;
            extraInfoPanel = new ExtraInfoPanel(context, container, extraInfo);
        } else {
            extraInfoPanel = null;
        }

        if(extraInfoPanel != null) {
            extraInfoPanel.populate();
        }

        // Replaces the previous extras only when the response carries some; a null list leaves
        // them untouched.
        if(detailInfo.getDetailExtraInfo() != null) {
            this.extraItems.clear();
            this.extraItems.addAll(detailInfo.getDetailExtraInfo());
        }

        // Shows the year tab strip and rebuilds the tabs from a fresh copy of the labels, with the
        // first tab selected.
        if(detailInfo.getYearList() != null) {
            ((ColumnHorizontalScrollView)this.headerView.findViewById(R.id.tabsScrollView)).setVisibility(View.VISIBLE);
            this.yearList.clear();
            this.yearList.addAll(detailInfo.getYearList());
            this.initTabs();
        }

        if(detailInfo.getShareMessage() != null) {
            // The dialog is built once; later responses only swap its share info so the same
            // fragment instance is reused.
            if(this.shareDialog == null) {
                ShareDialogFragmentFactory factory = ShareDialogFragment.factory;
                ShareMessageInfo shareMessage = detailInfo.getShareMessage();
                this.shareDialog = factory.createFragment(shareMessage);
            } else {
                ShareMessageInfo shareMessage = detailInfo.getShareMessage();
                this.shareDialog.setShareInfo(shareMessage);
            }
        }

        // throttleFirst lets only the first click in each click_throttle window through, so with a
        // 500 ms window taps at 0 and 300 ms yield one event; the stream ends on DESTROY.
        Observable<Void> bottomClicks = RxView.clicks((RelativeLayout)this.headerView.findViewById(R.id.rlBottom));
        Long throttle = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_throttle);
        Observable boundClicks = bottomClicks.throttleFirst(throttle.longValue(), TimeUnit.MILLISECONDS)
                .compose((Observable.Transformer)this.bindUntilEvent(ActivityEvent.DESTROY));
        Long delay = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_delay);
        // delay emits on a background scheduler, so observeOn brings the click back to the main
        // thread before ExportAction starts an activity.
        boundClicks.delay(delay.longValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1)new ExportAction(this, detailInfo));
    }

    /**
     * Replaces the rows with the given list; null or empty leaves the list empty. Scrolls back to
     * the top so a new year or refresh starts at the first row.
     */
    public final void setAuctionItems(List<AuctionItemInfo> list) {
        this.auctionItems.clear();
        if(list != null && list.size() > 0) {
            this.auctionItems.addAll(list);
        }

        this.adapter.setNewData(this.auctionItems);
        ((RecyclerView)this.findCachedView(R.id.rvList)).getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void showList(List<AuctionItemInfo> list, boolean hasMore, LoadState loadState) {
        // INIT and PULL_REFRESH replace the rows; LOAD_MORE appends.
        if(loadState != LoadState.LOAD_MORE) {
            // Only a pull refresh stops the PullRefreshLayout spinner.
            if(loadState == LoadState.PULL_REFRESH) {
                ((PullRefreshLayout)this.findCachedView(R.id.pullRefreshLayout)).setRefreshing(false);
            }

            if(list != null && list.size() > 0) {
                this.setAuctionItems(list);
            } else {
                // An empty result clears the rows and shows the empty view with the no-data hint;
                // the empty view is built once and reused.
                this.setAuctionItems((List)null);
                if(this.emptyView == null) {
                    this.emptyView = new EmptyView((Context)this);
                }

                String hint = this.getResources().getString(R.string.list_nodata_hint);
                this.emptyView.setStatusHint(hint);
                this.adapter.setEmptyView((View)this.emptyView);
            }
        } else if(list != null) {
            this.auctionItems.addAll(list);
            this.adapter.notifyDataSetChanged();
        }

        // hasMore picks loadMoreComplete, so another page can follow, or loadMoreEnd. For example
        // a LOAD_MORE page of 10 items with hasMore false appends 10 rows and ends loading.
        if(hasMore) {
            AuctionItemAdapter currentAdapter = this.adapter;
            if(currentAdapter != null) {
                currentAdapter.loadMoreComplete();
            }
        } else {
            AuctionItemAdapter currentAdapter = this.adapter;
            if(currentAdapter != null) {
                currentAdapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is delegated to the presenter, which starts a pull-refresh load through
        // its pager.
        this.presenter.pullRefresh();
    }

    @Override
    public void onYearSelected(int position) {
        OrganDetailPresenter detailPresenter = this.presenter;
        // position comes from the tabs built from yearList, so it indexes the same labels.
        String year = this.yearList.get(position);
        detailPresenter.loadYearList(year);
    }

    public final View getHeaderView() {
        return this.headerView;
    }

    /**
     * Checks the cache first and falls back to findViewById; a null result is stored, but since
     * get then returns null it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final ArrayList<ExtraItemInfo> getExtraItems() {
        return this.extraItems;
    }

    public final TitleBarScrollListener getScrollListener() {
        return this.scrollListener;
    }

    public final ShareDialogFragment getShareDialog() {
        return this.shareDialog;
    }

    @Override
    public void refresh() {
        // Clears the rows and shows the empty view with a blank hint; DetailLoadErrorAction calls
        // this for failures other than load-more.
        this.setAuctionItems((List)null);
        if(this.emptyView == null) {
            this.emptyView = new EmptyView((Context)this);
        }

        this.emptyView.setStatusHint("");
        this.adapter.setEmptyView((View)this.emptyView);
    }

    public final EmptyView getEmptyView() {
        return this.emptyView;
    }

    /**
     * Builds a new TabsHelper over the header's tab container on each call and selects index 0;
     * tab clicks come back through onYearSelected.
     */
    public final void initTabs() {
        LinearLayout tabsContainer = (LinearLayout)this.headerView.findViewById(R.id.tabsContainer);
        ColumnHorizontalScrollView tabsScrollView = (ColumnHorizontalScrollView)this.headerView.findViewById(R.id.tabsScrollView);
        this.tabsHelper = new TabsHelper(this, tabsContainer, tabsScrollView);
        this.tabsHelper.setOnYearSelectedListener((OnYearSelectedListener)this);
        this.tabsHelper.setTabs((List)this.yearList, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_organ_detail);
        // The organisation code is required; null or empty shows an error message and finishes
        // without setting up the list or presenter.
        String organCode = this.getIntent().getStringExtra("organCode");
        if(TextUtils.isEmpty((CharSequence)organCode)) {
            this.showMessage("参数错误");
            this.finish();
        } else {
            Context context = (Context)this;
            this.titleBar = new DetailTitleBarView(context);
            this.addToolbarView((Toolbar)this.findCachedView(R.id.toolbar), (View)this.titleBar);

            // Back button: throttled, bound to DESTROY, delayed and returned to the main thread
            // like the bottom row, then finishes the activity.
            Observable<Void> backClicks = RxView.clicks((ImageView)this.titleBar.findViewById(R.id.ivBtnBack));
            Long backThrottle = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_throttle);
            Observable boundBackClicks = backClicks.throttleFirst(backThrottle.longValue(), TimeUnit.MILLISECONDS)
                    .compose((Observable.Transformer)this.bindUntilEvent(ActivityEvent.DESTROY));
            Long backDelay = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_delay);
            boundBackClicks.delay(backDelay.longValue(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1)new CloseAction(this));

            //初始时隐藏搜索按钮
            ((ImageView)this.titleBar.findViewById(R.id.ivBtnSearch)).setVisibility(View.GONE);

            // The share button follows the same click pipeline and shows the share dialog once one
            // exists.
            Observable<Void> shareClicks = RxView.clicks((ImageView)this.titleBar.findViewById(R.id.ivBtnShare));
            Long shareThrottle = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_throttle);
            Observable boundShareClicks = shareClicks.throttleFirst(shareThrottle.longValue(), TimeUnit.MILLISECONDS)
                    .compose((Observable.Transformer)this.bindUntilEvent(ActivityEvent.DESTROY));
            Long shareDelay = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_delay);
            boundShareClicks.delay(shareDelay.longValue(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1)new ShareAction(this));

            // The adapter is handed auctionItems, the list that setAuctionItems and showList later
            // change.
            this.adapter = new AuctionItemAdapter(this.auctionItems, (BaseActivity)this);
            LinearLayoutManager layoutManager = new LinearLayoutManager((Context)this);
            ((RecyclerView)this.findCachedView(R.id.rvList)).setLayoutManager(layoutManager);
            ((RecyclerView)this.findCachedView(R.id.rvList)).setAdapter(this.adapter);
            // The scroll listener drives the title bar from list scrolling, and OffsetRunnable
            // sets its threshold later. Existing listeners are cleared first so only this one is
            // attached.
            this.scrollListener = new TitleBarScrollListener(layoutManager, this.titleBar);
            ((RecyclerView)this.findCachedView(R.id.rvList)).clearOnScrollListeners();
            ((RecyclerView)this.findCachedView(R.id.rvList)).addOnScrollListener(this.scrollListener);
            // Items are separated by 1 dp converted to pixels.
            int space = AndroidUtils.dpToPx((Context)this, 1.0F);
            SpaceItemDecoration2 itemDecoration = new SpaceItemDecoration2(space, 1);
            ((RecyclerView)this.findCachedView(R.id.rvList)).addItemDecoration(itemDecoration);
            // Inflated against rvList for layout params but not attached; the adapter shows it as
            // a header, hidden until showDetail.
            this.headerView = LayoutInflater.from((Context)this).inflate(R.layout.layout_header_organ_detail, (RecyclerView)this.findCachedView(R.id.rvList), false);
            this.headerView.setVisibility(View.GONE);
            this.adapter.addHeaderView(this.headerView);
            this.adapter.setEnableLoadMore(true);
            ((PullRefreshLayout)this.findCachedView(R.id.pullRefreshLayout)).setOnRefreshListener((OnRefreshListener)this);
            ((PullRefreshLayout)this.findCachedView(R.id.pullRefreshLayout)).setEnabled(false);
            // The presenter is created last, after the adapter and header exist, because its
            // responses write to both.
            this.presenter = new OrganDetailPresenter((BaseActivity)this, (OrganDetailView)this, organCode);
            this.presenter.startLoading();
        }

    }

    /**
     * Replaces only the field; the adapter keeps the header it was given in onCreate.
     */
    public final void setMTopView(View headerView) {
        this.headerView = headerView;
    }
}
