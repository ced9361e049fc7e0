/*
 * Binds art class entries into item_art_info rows. Each row shows its title, and a tap on the
 * title becomes a callback to the listener set through setListener. On every bind the adapter
 * subscribes to the title view's clicks. It ends that stream when the fragment detaches or, with
 * no fragment, when the activity is destroyed. Events then go to an ArtClassClickListener, which
 * reads the current listener only when a tap arrives.
 */
package com.evberia.adapter;

import android.content.Context;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.ArtClassListInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public final class ArtClassAdapter extends BaseQuickAdapter<ArtClassListInfo, BaseViewHolder> {
    private List<ArtClassListInfo> artClasses;
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Application context from MyApp, used here only to read the click_throttle and click_delay
     * integer resources.
     */
    private final Context context;

    /**
     * Fragment-hosted form: the activity stays null, so convert then needs a non-null fragment.
     */
    public ArtClassAdapter(List<ArtClassListInfo> artClasses, BaseFragment fragment) {
        this(artClasses, null, fragment);
    }

    public ArtClassAdapter(List<ArtClassListInfo> artClasses, BaseActivity activity, BaseFragment fragment) {
        super(R.layout.item_art_info, artClasses);
        this.artClasses = artClasses;
        this.activity = activity;
        this.fragment = fragment;
        MyApp mApp = MyApp.getInstance();
        this.context = mApp;
    }

    /**
     * May stay null, in which case taps reach ArtClassClickListener and are dropped there.
     */
    private ArtClassSelectListener listener;

    public final ArtClassSelectListener getListener() {
        return listener;
    }

    public final void setListener(ArtClassSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArtClassListInfo artItemInfo) {
        baseViewHolder.setText(R.id.itemArtText, artItemInfo.getTitle());
        // The fragment is preferred when both hosts are set; the activity is used only when
        // fragment is null.
        LifecycleTransformer provider;
        if (fragment != null) {
            provider = fragment.bindUntilEvent(FragmentEvent.DETACH);
        } else {
            provider = activity.bindUntilEvent(ActivityEvent.DESTROY);
        }
        MyTextView myTextView = baseViewHolder.getView(R.id.itemArtText);
        // throttleFirst keeps the first tap in each click_throttle window and delay holds it
        // click_delay ms. observeOn then returns it to the main thread, because RxJava's delay
        // emits on a background scheduler.
        RxView.clicks(myTextView)
                .throttleFirst(AndroidUtils.getIntegerRes(context, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(provider)
                .delay(AndroidUtils.getIntegerRes(context, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArtClassClickListener(this, artItemInfo));
    }
}
