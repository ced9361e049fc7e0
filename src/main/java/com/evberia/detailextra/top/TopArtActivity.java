/*
 * Screen that lists the top art items for a type and code passed in the intent. onCreate checks
 * those extras, wires a RecyclerView to an ArtItemAdapter3 over the artItems list, and starts a
 * TopArtPresenter whose results come back through the ArtItemListView methods. Two main-thread
 * event subscribers keep the list current: a join-catalogue event marks the matching item, and a
 * login event redraws the rows.
 */
package com.evberia.detailextra.top;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import app.Welbevel.R;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.auction.ArtItemListView;
import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.event.LoginEvent;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.EmptyView;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.util.SpaceItemDecoration2;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TopArtActivity extends BaseActivity implements ArtItemListView {
    /**
     * Shared with the adapter at creation; showArtItems refills this same list in place instead of
     * replacing it.
     */
    private final ArrayList<ArtItemInfo> artItems = new ArrayList<>();
    private ArtItemAdapter3 adapter;
    private HashMap _$_findViewCache;
    private TopArtPresenter presenter;

    /**
     * Returns a cached view for an id, or finds and caches it on first use; a null result is
     * stored but looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public final ArtItemAdapter3 getAdapter() {
        return this.adapter;
    }

    @Override
    public void showArtItems(List<? extends ArtItemInfo> list) {
        // A null list leaves the current items shown; otherwise the contents are swapped and the
        // adapter updated.
        if (list != null) {
            this.artItems.clear();
            this.artItems.addAll(list);
            // The adapter exists only after onCreate's valid path; earlier calls throw
            // NullPointerException.
            if (this.adapter == null) {
                Intrinsics.throwNpe();
            }
            this.adapter.updateItems(this.artItems, "");
        }
    }

    @Override
    public void cancelLoading() {
        hideLoading();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_top_art);
        String stringExtra = getIntent().getStringExtra("code");
        String stringExtra2 = getIntent().getStringExtra("title");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        // -1 is the default when the type extra is absent, so it marks a missing type; the screen
        // continues only with a type and a non-empty code.
        int intExtra = getIntent().getIntExtra("type", -1);
        if (intExtra != -1 && !TextUtils.isEmpty(stringExtra)) {
            addToolbarWithTitle((Toolbar) _$_findCachedViewById(R.id.toolbar), stringExtra2);
            ((PullRefreshLayout) _$_findCachedViewById(R.id.pullRefreshLayout)).setEnabled(false);
            this.adapter = new ArtItemAdapter3(this.artItems, this);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
            ((RecyclerView) _$_findCachedViewById(R.id.rvList)).setLayoutManager(linearLayoutManager);
            ((RecyclerView) _$_findCachedViewById(R.id.rvList)).setAdapter(this.adapter);
            // A 1 dp gap converted to pixels, so row spacing scales with screen density.
            int space = AndroidUtils.dpToPx((Context) this, 1.0f);
            RecyclerView.ItemDecoration spaceItemDecoration2 = new SpaceItemDecoration2(space, 1);
            ((RecyclerView) _$_findCachedViewById(R.id.rvList)).addItemDecoration(spaceItemDecoration2);
            View emptyView = new EmptyView(this);
            if (this.adapter == null) {
                Intrinsics.throwNpe();
            }
            this.adapter.setEmptyView(emptyView);
            // TextUtils.isEmpty already rejected null, so this throw cannot fire here.
            if (stringExtra == null) {
                Intrinsics.throwNpe();
            }
            // The activity is passed twice: as the BaseActivity for lifecycle and error handling,
            // and as the view that receives results.
            this.presenter = new TopArtPresenter(this, this, intExtra, stringExtra);
            TopArtPresenter topArtPresenter = this.presenter;
            if (topArtPresenter != null) {
                topArtPresenter.load();
            }
            return;
        }
        // A missing type or code shows a parameter error and closes the screen.
        showMessage("参数错误");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ArtJoinTuluEvent artJoinTuluEvent) {
        Intrinsics.checkParameterIsNotNull(artJoinTuluEvent, "event");
        // Nothing happens when the adapter is missing or holds no items.
        if (this.adapter != null) {
            ArtItemAdapter3 artItemAdapter3 = this.adapter;
            if ((artItemAdapter3 != null ? artItemAdapter3.getItems() : null) != null) {
                ArtItemAdapter3 artItemAdapter32 = this.adapter;
                List<ArtItemInfo> items = artItemAdapter32 != null ? artItemAdapter32.getItems() : null;
                if (items == null) {
                    Intrinsics.throwNpe();
                }
                if (items.size() != 0) {
                    ArtItemAdapter3 artItemAdapter33 = this.adapter;
                    List<ArtItemInfo> list = artItemAdapter33 != null ? artItemAdapter33.getItems() : null;
                    if (list == null) {
                        Intrinsics.throwNpe();
                    }
                    // Finds the first adapter item whose art code matches the event, stops after
                    // one match, drops the work once the activity is destroyed, and applies
                    // JoinTuluUpdater on the main thread.
                    Observable.from(list).subscribeOn(Schedulers.io()).filter(new ArtCodeMatcher(artJoinTuluEvent)).take(1).compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new JoinTuluUpdater(this));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LoginEvent loginEvent) {
        Intrinsics.checkParameterIsNotNull(loginEvent, "event");
        // Rebinds every row after a login; skipped if the adapter was never built.
        ArtItemAdapter3 artItemAdapter3 = this.adapter;
        if (artItemAdapter3 != null) {
            artItemAdapter3.notifyDataSetChanged();
        }
    }
}
