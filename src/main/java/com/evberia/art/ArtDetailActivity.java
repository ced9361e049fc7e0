/*
 * Screen that pages through art detail items in a ViewPager and keeps a title bar, a remark icon,
 * a daipai footer and a floating action menu in step with the selected item. ArtDetailPresenter
 * loads the list, using artCode if the intent carries one, and calls back showArtDetails. That
 * method builds the pager, jumps to selectPosition, binds the footer handler and menu, and
 * requests a handle count. An ArtDetailJoinTuluEvent or LoginEvent refreshes the remark icon.
 * Views are looked up once and kept in viewCache, and click streams are throttled, delayed and
 * ended on DESTROY.
 */
package com.evberia.art;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import cn.sharesdk.framework.ShareSDK;

import com.evberia.app.MyApp;
import com.evberia.art.daipai.DaiPaiClickHandler;
import com.evberia.art.daipai.DaiPaiView;
import com.evberia.auction.ArtDetailListView;
import com.evberia.event.ArtDetailJoinTuluEvent;
import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.event.LoginEvent;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.ArtDetailTitleBarView;
import com.evberia.view.MyTextView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public final class ArtDetailActivity extends BaseActivity implements DaiPaiView, ItemChangeListener, ArtDetailListView {

    /**
     * Last list handed to showArtDetails; it may be null, and the pager and event handlers index
     * it by page position.
     */
    private List<? extends ArtDetailInfo> items;
    private DaiPaiClickHandler presenter2;
    private String artCode;
    /**
     * True when the intent has no artCode extra; it decides which presenter constructor onCreate
     * uses.
     */
    private boolean noArtCode = true;
    /**
     * Starting page from the intent, clamped to at least 0 in onCreate and applied only when it is
     * smaller than the loaded list size.
     */
    private int selectPosition;
    private ArtDetailTitleBarView titleBar;
    private ArtDetailPresenter loader;
    /**
     * Raw map from Integer view id to View, filled lazily by findCachedView. A missing view is
     * stored as null, which the next call treats as a miss and looks up again.
     */
    private HashMap viewCache;

    @Override
    public View getContainer() {
        // Supplies the daipai footer layout for the DaiPaiView contract, taken from the view
        // cache.
        RelativeLayout rlDaipai = (RelativeLayout) this.findCachedView(R.id.rlDaipai);
        return (View) rlDaipai;
    }

    public final void setRemarkVisible(int remarkVisible) {
        ImageView remark;
        // A value of 1 shows the remark icon; any other value hides it with INVISIBLE, so it keeps
        // its space in the title bar.
        if (remarkVisible == 1) {
            remark = this.titleBar != null ? (ImageView) this.titleBar.findViewById(R.id.ivBtnRemark) : null;
            if (remark != null) {
                remark.setVisibility(View.VISIBLE);
            }
        } else {
            remark = this.titleBar != null ? (ImageView) this.titleBar.findViewById(R.id.ivBtnRemark) : null;
            if (remark != null) {
                remark.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Pixel offset read from resources in onCreate and 0 before that; onItemChanged skips all
     * animation while it equals -1.
     */
    private int titleBarOffset;

    @Override
    public void onItemChanged(int position, int dy) {
        // When dy > 0 the bar moves to the top once the distance reaches the offset; when dy <= 0
        // it is restored once the distance is back within it. Example with offset 120: position
        // -150 and dy 5 animates to the top, and position 80 and dy -3 animates back.
        if (dy > 0) {
            if (titleBarOffset != -1 && (Math.abs(position) >= this.titleBarOffset)) {
                if (this.titleBar != null) {
                    this.titleBar.animateToTop();
                }
            }
        } else if (dy <= 0 && this.titleBarOffset != -1 && (Math.abs(position) <= this.titleBarOffset) && this.titleBar != null) {
            this.titleBar.animateToDefault();
        }

    }

    public final void requestHandleCount(String artCode) {
        if (artCode != null) {
            // Subscribes on the io scheduler and is unsubscribed on DESTROY; a null artCode sends
            // no request.
            ApiClient.getService().artHandleCount(artCode).subscribeOn(rx.schedulers.Schedulers.io()).compose((rx.Observable.Transformer) this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe((rx.functions.Action1) EmptyModelAction.INSTANCE, (rx.functions.Action1) SilentErrorAction.INSTANCE);
        }
    }

    @Override
    public void showArtDetails(List<? extends ArtDetailInfo> item) {
        // Stored even when null, so the event handlers then skip their work.
        this.items = item;
        if (item != null) {
            FragmentManager fm = this.getSupportFragmentManager();
            // Used below both as the pager's adapter and as its page-change listener.
            ArtDetailPagerAdapter adapter = new ArtDetailPagerAdapter(this, fm);
            ViewPager vpContent = (ViewPager) this.findCachedView(R.id.vpContent);
            if (vpContent != null) {
                vpContent.setAdapter((PagerAdapter) adapter);
            }

            vpContent = (ViewPager) this.findCachedView(R.id.vpContent);
            if (vpContent != null) {
                vpContent.addOnPageChangeListener((ViewPager.OnPageChangeListener) adapter);
            }

            // An out-of-range selectPosition leaves the pager on its first page and skips binding
            // the remark icon, footer, menu and handle count.
            if (this.selectPosition < item.size()) {
                this.setRemarkVisible(((ArtDetailInfo) item.get(this.selectPosition)).isJoinTuLu());
                vpContent = (ViewPager) this.findCachedView(R.id.vpContent);
                if (vpContent != null) {
                    // Passing false jumps to the page without the scroll animation.
                    vpContent.setCurrentItem(this.selectPosition, false);
                }

                if (this.presenter2 != null) {
                    this.presenter2.bind(item.get(this.selectPosition));
                }

                bindMenuButtons(item.get(this.selectPosition));

                this.requestHandleCount(((ArtDetailInfo) item.get(this.selectPosition)).getArtCode());
            }
        }

    }

    /**
     * The tel icon, free text and daipai button handed to the footer handler all come from the
     * same view cache.
     */
    @Override
    public ImageView getTellView() {
        ImageView ivDaipaiTel = (ImageView) this.findCachedView(R.id.ivDaipaiTel);
        return ivDaipaiTel;
    }

    @Override
    public TextView getFreeText() {
        MyTextView tvDaipaiDes = (MyTextView) this.findCachedView(R.id.tvDaipaiDes);
        return (TextView) tvDaipaiDes;
    }

    @Override
    public TextView getDaiPaiView() {
        MyTextView tvBtnDaipai = (MyTextView) this.findCachedView(R.id.tvBtnDaipai);
        return (TextView) tvBtnDaipai;
    }

    public final FloatingActionButton createFab(int resId) {
        // Every colour, including pressed, ripple and shadow, is transparent, so only the image
        // resource shows.
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setColorNormal(this.getResources().getColor(R.color.transparent));
        fab.setColorPressed(this.getResources().getColor(R.color.transparent));
        fab.setColorRipple(this.getResources().getColor(R.color.transparent));
        fab.setColorDisabled(this.getResources().getColor(R.color.transparent));
        fab.setShadowColor(this.getResources().getColor(R.color.transparent));
        fab.setShowShadow(true);
        fab.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        fab.setImageResource(resId);
        fab.setButtonSize(1);
        return fab;
    }

    private void bindMenuButtons(ArtDetailInfo info) {
        ((FloatingActionMenu) this.findCachedView(R.id.menu)).removeAllMenuButtons();
        // Each of the three buttons is added only when its field is non-empty. Its clicks are
        // throttled, delayed, ended on DESTROY and handled on the main thread.
        if (!TextUtils.isEmpty((CharSequence) info.getPingchi())) {
            FloatingActionButton pingchi02 = this.createFab(R.drawable.pingchi02);
            ((FloatingActionMenu) this.findCachedView(R.id.menu)).addMenuButton(pingchi02);
            RxView.clicks((View) pingchi02).throttleFirst(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(ActivityEvent.DESTROY))
            		.delay(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new OpenPingchiAction(this));
        }

        if (!TextUtils.isEmpty((CharSequence) info.getHuobi())) {
            FloatingActionButton huobi02 = this.createFab(R.drawable.huobi02);
            ((FloatingActionMenu) this.findCachedView(R.id.menu)).addMenuButton(huobi02);
            RxView.clicks((View) huobi02).throttleFirst(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(ActivityEvent.DESTROY))
            		.delay(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new OpenHuobiAction(this));
        }

        if (!TextUtils.isEmpty((CharSequence) info.getTiangan())) {
            FloatingActionButton tiangan02 = this.createFab(R.drawable.tiangan02);
            ((FloatingActionMenu) this.findCachedView(R.id.menu)).addMenuButton(tiangan02);
            RxView.clicks((View) tiangan02).throttleFirst(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(ActivityEvent.DESTROY))
            		.delay(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new OpenTianganAction(this));
        }

        ((FloatingActionMenu) this.findCachedView(R.id.menu)).setOnMenuToggleListener((FloatingActionMenu.OnMenuToggleListener) (new MenuToggleListener(this)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_art_detail);
        ShareSDK.initSDK((Context) this);
        this.selectPosition = this.getIntent().getIntExtra("selectPosition", 0);
        // A negative extra is clamped to 0; a value past the list end is handled in
        // showArtDetails.
        if (this.selectPosition < 0) {
            this.selectPosition = 0;
        }

        String artCodeExtra = this.getIntent().getStringExtra("artCode");
        // An absent extra leaves artCode null, which selects the two-argument presenter below.
        this.artCode = artCodeExtra != null ? artCodeExtra : null;
        this.noArtCode = this.artCode == null;
        Context context = (Context) this.app;
        DaiPaiView daiPaiView = (DaiPaiView) this;
        // The footer handler gets the application context and this activity as its view.
        this.presenter2 = new DaiPaiClickHandler(context, daiPaiView);
        if (this.noArtCode) {
            BaseActivity activity = (BaseActivity) this;
            ArtDetailListView listView = (ArtDetailListView) this;
            this.loader = new ArtDetailPresenter(activity, listView);
        } else {
            BaseActivity activity = (BaseActivity) this;
            ArtDetailListView listView = (ArtDetailListView) this;

            String code = this.artCode;

            this.loader = new ArtDetailPresenter(activity, listView, code);
        }

        // The title bar must exist before the click bindings below, which look up its back, remark
        // and share icons.
        this.titleBar = new ArtDetailTitleBarView((Context) this);
        this.addToolbarView((Toolbar) this.findCachedView(R.id.toolbar), (View) this.titleBar);
        this.titleBarOffset = this.getResources().getDimensionPixelOffset(R.dimen.art_detail_titlebar_offset);
        if (this.loader != null) {
			// Loading starts only after the title bar is added, since showArtDetails reaches
			// titleBar through setRemarkVisible.
			this.loader.loadArtDetail();
		}

        // Each title bar icon gets the same chain. throttleFirst drops repeat taps within
        // click_throttle ms, delay waits click_delay ms, and bindUntilEvent ends the stream on
        // DESTROY. Back runs FinishAction, remark runs LoginCheckAction and share runs
        // PageDeactivateAction.
        RxView.clicks((ImageView) this.titleBar.findViewById(R.id.ivBtnBack)).throttleFirst(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(ActivityEvent.DESTROY)).delay(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new FinishAction(this)));

        RxView.clicks((ImageView) this.titleBar.findViewById(R.id.ivBtnRemark)).throttleFirst(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(ActivityEvent.DESTROY)).delay(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new LoginCheckAction(this)));

        RxView.clicks((ImageView) this.titleBar.findViewById(R.id.ivBtnShare)).throttleFirst(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(ActivityEvent.DESTROY)).delay(AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new PageDeactivateAction(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatingActionMenu menu = ((FloatingActionMenu) this.findCachedView(R.id.menu));
		if (menu != null) {
			menu.close(false);
		}

        // Clears the art list in MyApp's shared data store, the same list the join event handler
        // updates by listPosition.
        MyApp.getDataStore().clearArtList();
    }

    /**
     * Marks the item at event.listPosition in the shared art list and rebroadcasts it as an
     * ArtJoinTuluEvent, then refreshes the remark icon for the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ArtDetailJoinTuluEvent event) {
        if (this.items != null) {
            if ((ViewPager) this.findCachedView(R.id.vpContent) != null) {
                List artList = MyApp.getDataStore().getArtList();
                // A negative or too-large listPosition skips the update and the rebroadcast, but
                // the icon is still refreshed below.
                if (artList != null && event.listPosition >= 0 && event.listPosition < artList.size()) {
                    ((ArtItemInfo) artList.get(event.listPosition)).setJoinTuLu(1);
                    EventBus.getDefault().post(new ArtJoinTuluEvent((ArtItemInfo) artList.get(event.listPosition), event.listPosition));
                }

                List itemList = this.items;

                // Skips an empty list; otherwise indexes items by the pager's current page, which
                // relies on the adapter being built from this same list.
                if (!itemList.isEmpty()) {
                    this.setRemarkVisible(((ArtDetailInfo) itemList.get(((ViewPager) this.findCachedView(R.id.vpContent)).getCurrentItem())).isJoinTuLu());
                }
            }
        }

    }

    /**
     * Re-reads isJoinTuLu for the current page so the remark icon matches after login; it does
     * nothing before items arrive or when the list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LoginEvent event) {
        if (this.items != null) {
            if (((ViewPager) this.findCachedView(R.id.vpContent)) != null) {
                List itemList = this.items;

                if (!itemList.isEmpty()) {
                    this.setRemarkVisible(((ArtDetailInfo) itemList.get(((ViewPager) this.findCachedView(R.id.vpContent)).getCurrentItem())).isJoinTuLu());
                }
            }
        }

    }

    /**
     * These static accessors expose private state and bindMenuButtons to any caller holding an
     * activity reference.
     */
    public static final List getItems(ArtDetailActivity activity) {
        return activity.items;
    }

    public static final void showInfo(ArtDetailActivity activity, ArtDetailInfo info) {
    	activity.bindMenuButtons(info);
    }

    public static final DaiPaiClickHandler getPresenter(ArtDetailActivity activity) {
        return activity.presenter2;
    }

    public static final MyApp getAppContext(ArtDetailActivity activity) {
        return activity.app;
    }

    /**
     * Returns the cached view, or null if the id is not in the layout; the cache map is created on
     * first use.
     */
    public View findCachedView(int viewId) {
		if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
