/*
 * Binds ArtItemInfo rows into the item_art layout: a work name with an indented first line and the
 * first match of the search keywords coloured, a status icon, a join or joined button, extra info
 * and a cover image. Click streams are rebuilt on every bind and tied to the owning fragment's
 * detach or, without a fragment, the activity's destroy. Tapping tv_snapped stores the list and
 * opens the detail screen through ArtItemClickAction. Tapping the join button goes through
 * JoinAnimationAction to startJoinAnimation, whose request ends in JoinTuluAction on success or
 * ErrorAction on failure.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;
import com.evberia.app.MyApp;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.view.MyTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ArtItemAdapter3 extends com.chad.library.adapter.base.BaseQuickAdapter<ArtItemInfo, com.chad.library.adapter.base.BaseViewHolder> {
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final List<ArtItemInfo> items;
    private ArtItemListener listener;
    /**
     * Application context from the MyApp singleton, used for resources and dimensions here and for
     * navigation in ArtItemClickAction.
     */
    private final Context appContext;
    /**
     * Search text to highlight; null or empty turns highlighting off. Assigned by updateItems
     * together with the new data.
     */
    private String keywords;

    public ArtItemAdapter3(List<? extends ArtItemInfo> data, BaseFragment fragment) {
        this(data, (BaseActivity) null, fragment);
    }

    public ArtItemAdapter3(List<? extends ArtItemInfo> data, BaseActivity activity) {
        this(data, activity, (BaseFragment) null);
    }

    /**
     * Either activity or fragment may be null. Every lifecycle, image and presenter lookup prefers
     * fragment and falls back to activity, so at least one must be non-null.
     */
    public ArtItemAdapter3(List<? extends ArtItemInfo> data, BaseActivity activity, BaseFragment fragment) {
        super(R.layout.item_art, (List) data);
        this.items = (List)data;
        this.activity = activity;
        this.fragment = fragment;
        Context context = (Context) MyApp.getInstance();
        this.appContext = context;
    }

    public final List<ArtItemInfo> getItems() {
        return this.items;
    }

    public final void setListener(ArtItemListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the item to the art directory and, on success, posts an ArtJoinTuluEvent
     * carrying the on-screen location of the item's image.
     */
    public final void startJoinAnimation(ArtItemInfo artItemInfo, ImageView ivImage, int position) {
        // Ends the request when the fragment detaches or, for an activity-only adapter, when the
        // activity is destroyed.
        com.trello.rxlifecycle.LifecycleTransformer binder;
        if (this.fragment != null) {
            binder = this.fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
        } else {
            binder = this.activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
        }

        // The image's screen location is read now, on the calling thread and before the request
        // starts, so the event later reports where the image was at this call.
        int[] loc = new int[2];
        ivImage.getLocationOnScreen(loc);
        // The request runs on an IO thread, and both callbacks run on the main thread, where
        // JoinTuluAction updates the item and redraws the list.
        ApiClient.getService().add2ArtDir(artItemInfo.getArtCode()).subscribeOn(rx.schedulers.Schedulers.io()).compose((rx.Observable.Transformer) binder).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new JoinTuluAction(this, artItemInfo, loc, position), new ErrorAction(this));
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder baseViewHolder, final ArtItemInfo artItemInfo) {
        // Converts the adapter position into an index in the data list: with one header row,
        // adapter position 3 gives data index 2. The value is captured at bind time for the click
        // actions.
        final int dataPosition = baseViewHolder.getAdapterPosition() - this.getHeaderLayoutCount();

        SpannableStringBuilder workNameSpan = new SpannableStringBuilder(" ");
        int startMargin = AndroidUtils.dpToPx(this.appContext, 52.0F);
        // Indents the first line of the name by 52dp, converted to pixels; wrapped lines get no
        // margin.
        workNameSpan.setSpan(new LeadingMarginSpan.Standard(startMargin, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ArtDetailInfo detail = artItemInfo.getDetail();
        workNameSpan.append(detail.getWorkName());
        // highlight the first occurrence of the search keywords
        if (!TextUtils.isEmpty((CharSequence)this.keywords)) {
            CharSequence spanText = (CharSequence)workNameSpan;
            String keyword = keywords;
            // The search runs over the builder including its leading space, so the index is
            // already a builder offset. For example, name "Blue Sky" and keywords "Sky" give "
            // Blue Sky", find 6 and a span from 6 to 9. Matching is case-sensitive.
            int find = spanText.toString().indexOf(keyword, 0);
            if (find != -1) {
                int color = this.appContext.getResources().getColor(R.color.search_keywords);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                String searchText = this.keywords;
                workNameSpan.setSpan(colorSpan, find, find + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        baseViewHolder.setText(R.id.tv_work_name, workNameSpan);

        // Only statuses 1 to 5 set an icon; any other value leaves iv_art_status as it was.
        switch(artItemInfo.getStatus()) {
            case 1:
                baseViewHolder.setImageResource(R.id.iv_art_status, R.drawable.icon_status_1);
                break;
            case 2:
                baseViewHolder.setImageResource(R.id.iv_art_status, R.drawable.icon_status_2);
                break;
            case 3:
                baseViewHolder.setImageResource(R.id.iv_art_status, R.drawable.icon_status_3);
                break;
            case 4:
                baseViewHolder.setImageResource(R.id.iv_art_status, R.drawable.icon_status_4);
                break;
            case 5:
                baseViewHolder.setImageResource(R.id.iv_art_status, R.drawable.icon_status_5);
                break;
        }

        MyTextView joinTuLuView = (MyTextView)baseViewHolder.getView(R.id.tv_status);
        // 0 shows the green join prompt; any other value shows the grey joined state.
        if (artItemInfo.isJoinTuLu() == 0) {
            joinTuLuView.setText((CharSequence)this.appContext.getResources().getString(R.string.join_tulu));
            joinTuLuView.setTextColor(ContextCompat.getColor(this.appContext, R.color.green_18));
            joinTuLuView.setBackground(ContextCompat.getDrawable(this.appContext, R.drawable.shape_stroke_green));
        } else {
            joinTuLuView.setText((CharSequence)this.appContext.getResources().getString(R.string.joined_tulu));
            joinTuLuView.setTextColor(ContextCompat.getColor(this.appContext, R.color.gray_96));
            joinTuLuView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_stroke_gray));
        }

        LinearLayout extraInfoLayout = (LinearLayout)baseViewHolder.getView(R.id.ll_extra_info);
        // A new binder is created on every bind, scoped to the fragment when there is one. Mode 1
        // is set before bindItems fills ll_extra_info.
        ExtraInfoBinder paramsViewBinder;
        if(fragment != null){
            paramsViewBinder  = new ExtraInfoBinder((BaseFragment)fragment);
        }else{
            paramsViewBinder  = new ExtraInfoBinder((BaseActivity)activity);
        }
        paramsViewBinder.setMode(1);

        paramsViewBinder.bindItems(extraInfoLayout, artItemInfo.getExtraInfo());

        ImageView ivImage = (ImageView)baseViewHolder.getView(R.id.iv_image);
        if(fragment != null) {
            ImageLoader.loadFragmentImage((Fragment)fragment, artItemInfo.getCoverPic(), ivImage);
        }else{
            ImageLoader.loadImage((Context)activity, artItemInfo.getCoverPic(), ivImage);
        }

        // Each bind subscribes new click streams, and they stop only on fragment detach or
        // activity destroy.
        com.trello.rxlifecycle.LifecycleTransformer binder;
        if (this.fragment != null) {
            binder = this.fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
        } else {
            binder = this.activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
        }

         rx.Observable<Void> clicks = com.jakewharton.rxbinding.view.RxView.clicks((View)baseViewHolder.getView(R.id.tv_snapped));
         Long t1 = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle);
        // throttleFirst keeps the first click in each click_throttle window and drops the rest.
        // The action receives the dataPosition captured at this bind.
        clicks.throttleFirst(t1.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) binder).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ArtItemClickAction(this,dataPosition));

         rx.Observable<Void> clicks2 = com.jakewharton.rxbinding.view.RxView.clicks((View)joinTuLuView);
        Long t2 = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle);
        // The join button gets the same throttle and lifecycle binding as tv_snapped.
        rx.Observable itemClicks = clicks2.throttleFirst(t2.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) binder);

        Long t3 = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay);
        // After click_delay the event is moved back to the main thread, because delay emits on
        // RxJava's computation scheduler. JoinAnimationAction then skips items already joined.
        itemClicks.delay(t3.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new JoinAnimationAction(this,artItemInfo,ivImage,dataPosition));
    }

    // keywords falls back to an empty string when bit 2 of flags is set
    public static void updateItemsDefault(ArtItemAdapter3 adapter, List list, String keywords , int flags, Object ignored) {
        // For example, flags 3 gives 3 & 2 = 2, so keywords become empty and convert highlights
        // nothing.
        if ((flags & 2) != 0) {
            keywords = "";
        }
        adapter.updateItems((List)list, keywords);
    }

    public final void updateItems(List<? extends ArtItemInfo> datas, String keywords) {
        // Keywords are stored before setNewData so that rows rebound for the new data highlight
        // the new search text.
        this.keywords = keywords;
        this.setNewData((List) datas);
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final BaseFragment getFragment() {
        return this.fragment;
    }

    /**
     * Static accessor that lets ArtItemClickAction reach the private appContext.
     */
    public static final Context getAppContext(ArtItemAdapter3 adapter3) {
        return adapter3.appContext;
    }
}
