/*
 * Binds fast-news items into list rows that show title and date, and makes each row's llMain view
 * open its item. The context is the application instance, used for the click timing resources and
 * by FastNewsClickListener through getContext. Click streams are tied to the fragment's detach
 * when a fragment was given and to the activity's destroy otherwise, so the two-argument
 * constructor relies on the activity being non-null.
 */
package com.evberia.adapter;

import android.content.Context;
import android.view.View;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.FastNewsItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.Observable.Transformer;

public final class FastNewsAdapter extends BaseQuickAdapter<FastNewsItemInfo, BaseViewHolder> {
    private final Context context;
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final List<FastNewsItemInfo> items;

    /**
     * In this activity-only form the fragment is null, so convert always binds clicks to this
     * activity.
     */
    public FastNewsAdapter(List<FastNewsItemInfo> list, BaseActivity baseActivity) {
        this(list, baseActivity, null);
    }

    public FastNewsAdapter(List<FastNewsItemInfo> list, BaseActivity baseActivity, BaseFragment baseFragment) {
        super(R.layout.item_auction_today, list);
        this.items = list;
        this.activity = baseActivity;
        this.fragment = baseFragment;
        MyApp mINSTANCE = MyApp.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(mINSTANCE, "MyApp.getINSTANCE()");
        this.context = mINSTANCE;
    }

    // Gives the click listeners access to the application context.
    public static final Context getContext(FastNewsAdapter adapter) {
        return adapter.context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FastNewsItemInfo fastNewsItemInfo) {
        // Runs for each row bind and subscribes a fresh click stream on that row's view for the
        // item now shown.
        LifecycleTransformer lifecycleTransformer;
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "baseViewHolder");
        Intrinsics.checkParameterIsNotNull(fastNewsItemInfo, "itemInfo");
        baseViewHolder.setText((int) R.id.tvTitle, (CharSequence) fastNewsItemInfo.getTitle());
        baseViewHolder.setText((int) R.id.tvDate, (CharSequence) fastNewsItemInfo.getDateHours());
        View view = baseViewHolder.getView((int) R.id.llMain);
        // The fragment binding wins when both hosts are present; with neither, throwNpe raises
        // NullPointerException.
        if (this.fragment != null) {
            lifecycleTransformer = this.fragment.bindUntilEvent(FragmentEvent.DETACH);
            Intrinsics.checkExpressionValueIsNotNull(lifecycleTransformer, "fragment.bindUntilEvent(FragmentEvent.DETACH)");
        } else {
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }
            lifecycleTransformer = this.activity.bindUntilEvent(ActivityEvent.DESTROY);
            Intrinsics.checkExpressionValueIsNotNull(lifecycleTransformer, "activity!!.bindUntilEvent(ActivityEvent.DESTROY)");
        }
        // Keeps the first tap in each click_throttle window, then, after the lifecycle binding,
        // waits click_delay milliseconds. delay leaves the main thread, so observeOn brings the
        // tap back before the listener starts a screen.
        Observable throttled = RxView.clicks(view).throttleFirst(AndroidUtils.getIntegerRes(this.context, (int) R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS);
        throttled.compose((Transformer) lifecycleTransformer).delay(AndroidUtils.getIntegerRes(this.context, (int) R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new FastNewsClickListener(this, fastNewsItemInfo));
    }
}
