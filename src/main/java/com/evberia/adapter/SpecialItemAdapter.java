/*
 * Binds special entries into item_special cells, each showing a name and a cover sized to a fixed
 * 3:4 box; a tap opens that special's detail. The fragment, or the activity when no fragment is
 * set, loads the images and ends the click stream at detach or destroy. Clicks go to
 * SpecialItemClick, which reaches the application context through getAdapterContext.
 */
package com.evberia.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public final class SpecialItemAdapter extends BaseQuickAdapter<SpecialItemInfo, BaseViewHolder> {
    private BaseActivity activity;
    private BaseFragment fragment;
    private final Context context;
    /**
     * Same formula as AuctionItemAdapter's itemWidth, so nested covers and the single card match:
     * screen width less 39dp, divided by 3.5.
     */
    private final int itemWidth;

    public SpecialItemAdapter(List<SpecialItemInfo> data, BaseFragment fragment) {
        this(data, null, fragment);
    }

    public SpecialItemAdapter(List<SpecialItemInfo> data, BaseActivity activity) {
        this(data, activity, null);
    }

    /**
     * At least one host must be non-null; with fragment null, convert loads images and binds
     * clicks through the activity.
     */
    public SpecialItemAdapter(List<SpecialItemInfo> data, BaseActivity activity, BaseFragment fragment) {
        super(R.layout.item_special, data);
        this.activity = activity;
        this.fragment = fragment;
        MyApp mApp = MyApp.getInstance();
        this.context = mApp;
        this.itemWidth = (int) ((AndroidUtils.getScreenWidth(context) -
                AndroidUtils.dpToPx(context, 39.0f)) / 3.5f);
    }

    /**
     * Gives the click listener access to the application context.
     */
    public static final Context getAdapterContext(SpecialItemAdapter adapter) {
        return adapter.context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpecialItemInfo specialItemInfo) {
        ImageView ivSpecial = baseViewHolder.getView(R.id.ivSpecial);
        ivSpecial.getLayoutParams().width = itemWidth;
        // Height is width / 0.75, a 3:4 portrait box, so a 275 px width gives 366 px.
        ivSpecial.getLayoutParams().height = (int) (itemWidth / 0.75f);
        if (fragment != null) {
            ImageLoader.loadFragmentImage(fragment, specialItemInfo.getCoverPic(), ivSpecial);
        } else {
            ImageLoader.loadImage(activity, specialItemInfo.getCoverPic(), ivSpecial);
        }
        baseViewHolder.setText(R.id.tvSpecialName, specialItemInfo.getName());
        LifecycleTransformer provider;
        if (fragment != null) {
            provider = fragment.bindUntilEvent(FragmentEvent.DETACH);
        } else {
            provider = activity.bindUntilEvent(ActivityEvent.DESTROY);
        }
        // One tap per click_throttle window is kept and delayed by click_delay ms. It is then
        // returned to the main thread before navigation, since delay emits off it.
        RxView.clicks(ivSpecial)
                .throttleFirst(AndroidUtils.getIntegerRes(context, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(provider)
                .delay(AndroidUtils.getIntegerRes(context, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SpecialItemClick(this, specialItemInfo));
    }
}
