/*
 * Binds each art item into an item_paint row of a BaseQuickAdapter list. For each row it builds an
 * indented title with the search keyword highlighted, picks the status icon, toggles the remark,
 * lottery and extra-info views, loads the cover image and wires three throttled click streams. The
 * streams end when the fragment detaches or, when no fragment is given, when the activity is
 * destroyed; picture and buy clicks reach the listener set through setItemClickListener. Row state
 * depends on editMode and on the shared selectedArtCodes list, which decides the select layer and
 * favorite background on every bind.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.view.MyTextView;
import com.evberia.view.SwipeLayout;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ArtItemAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter<ArtItemInfo, com.chad.library.adapter.base.BaseViewHolder> {
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final ArrayList<ArtItemInfo> items;
    private final Context appContext;
    /**
     * Art codes treated as selected while binding; the getters return this live list, so changes
     * made outside take effect at the next rebind.
     */
    private ArrayList<String> selectedArtCodes;
    private ArrayList<String> pendingArtCodes;
    private boolean editMode;
    /**
     * Text highlighted in the title; null or empty means no highlight.
     */
    private String searchKeyword;
    private ArtItemActionListener2 itemClickListener;
    private ArtSelectionListener2 selectionListener;

    public ArtItemAdapter2(ArrayList<ArtItemInfo> artItems, BaseFragment fragment) {
        this(artItems, null, fragment);
    }

    /**
     * At least one of fragment and activity must be non-null; when both are, the fragment is used
     * for extra-info binding, image loading and lifecycle binding. The same list goes to the base
     * adapter and is kept in items.
     */
    public ArtItemAdapter2(ArrayList<ArtItemInfo> artItems, BaseActivity activity, BaseFragment fragment) {
        super(R.layout.item_paint, (List) artItems);
        this.items = artItems;
        this.activity = activity;
        this.fragment = fragment;
        selectedArtCodes = new ArrayList<>();
        pendingArtCodes = new ArrayList<>();
        // The application-wide context serves the resource, colour and dp lookups made during
        // binding.
        appContext = (Context) MyApp.getInstance();
    }

    public final ArrayList<String> getSelectedArtCodes() {
        return selectedArtCodes;
    }

    public final void setSelectionListener(ArtSelectionListener2 selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setItemClickListener(ArtItemActionListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
	protected void convert(final com.chad.library.adapter.base.BaseViewHolder baseViewHolder, final ArtItemInfo artItemInfo) {
        // Index into the data list with header rows excluded, e.g. adapter position 3 with one
        // header gives 2; it is captured now and carried by the click actions.
        final int position = baseViewHolder.getAdapterPosition()- getHeaderLayoutCount();

        // The select layer is kept in an ObjectRef holder because that same holder is handed to
        // the favorite click action at the end of this method.
        final kotlin.jvm.internal.Ref.ObjectRef lySelect = new kotlin.jvm.internal.Ref.ObjectRef();
        lySelect.element = baseViewHolder.getView(R.id.ly_select);
        RelativeLayout rlArtInfoWrapper = (RelativeLayout) baseViewHolder.getView(R.id.rl_artinfo_wrapper);
        SwipeLayout swl = (SwipeLayout) baseViewHolder.getView(R.id.swl);

        // Edit mode shows the select layer and stops swiping; outside it the info wrapper is also
        // moved back to x = 0, clearing any horizontal offset left on that view.
        if (editMode) {
            ((View) lySelect.element).setVisibility(View.VISIBLE);
            swl.setSwipeEnable(false);
        } else {
            ((View) lySelect.element).setVisibility(View.GONE);
            swl.setSwipeEnable(true);
            rlArtInfoWrapper.setX(AndroidUtils.dpToPx(appContext, 0f));
        }
        // The title starts with one space carrying a LeadingMarginSpan, so the first line is
        // indented by 52dp and later lines by 0; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(" ");
        final int start = AndroidUtils.dpToPx(appContext, 52f);
        stringBuilder.setSpan((Object) (new LeadingMarginSpan.Standard(start, 0)), 0, 1, 33);
        ArtDetailInfo workDetail = artItemInfo.getDetail();

        stringBuilder.append(workDetail.getWorkName());
        if (!TextUtils.isEmpty((CharSequence) this.searchKeyword)) {
            // The search runs on the whole builder text, leading space included, so the index is
            // already a span offset: keyword "Sun" in work name "Blue Sun" gives " Blue Sun",
            // index 6, span 6 to 9. Only the first case-sensitive match is coloured.
            int searchIndex = stringBuilder.toString().indexOf(this.searchKeyword);
            if (searchIndex != -1) {
                final int highlightColor = appContext.getResources().getColor(R.color.colorOrange);
                final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColor);
                int keywordLength = this.searchKeyword.length();
                stringBuilder.setSpan((Object) highlightSpan, searchIndex, searchIndex + keywordLength, 33);
            }
        }
        baseViewHolder.setText(R.id.tv_workname, (CharSequence) stringBuilder);

        // Statuses 1 to 5 each select one icon; every case ends the switch, so case order has no
        // effect.
        switch (artItemInfo.getStatus()) {
            case 1:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.icon_recommand);
                break;
            case 3:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.icon_lot);
                break;
            case 5:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.icon_outbid);
                break;
            case 4:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.icon_success);
                break;
            case 2:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.icon_pre);
        }

        MyTextView tvremark = (MyTextView) baseViewHolder.getView(R.id.tv_mark);
        ArtDetailInfo detail = artItemInfo.getDetail();

        int color;
        // A remark value of 0 hides the label; any other value shows the attention text in red on
        // a red outlined background.
        if (detail.isRemark() == 0) {
            tvremark.setVisibility(View.GONE);
        } else {
            tvremark.setVisibility(View.VISIBLE);
            tvremark.setText((CharSequence) appContext.getResources().getString(R.string.attention));
            color = ContextCompat.getColor(appContext, R.color.red);
            tvremark.setTextColor(color);
            tvremark.setBackground(ContextCompat.getDrawable(appContext, R.drawable.bg_attention_stroke_red));
        }

        FrameLayout flLottery = (FrameLayout) baseViewHolder.getView(R.id.fl_lottery);
        MyTextView tvaqlcount = (MyTextView) baseViewHolder.getView(R.id.tv_aqlcount);
        final ImageView shareTululu = (ImageView) baseViewHolder.getView(R.id.share_tululu);
        View view_takepic = baseViewHolder.getView(R.id.iv_takepic);
        LinearLayout llExtarInfo = (LinearLayout)baseViewHolder.getView(R.id.ll_extra);
        // A new binder is made on every bind, scoped to the fragment when present and otherwise to
        // the activity, and set to mode 1 before the layout flag and extra items are applied.
        ExtraInfoBinder binder = fragment!=null ? new ExtraInfoBinder(this.fragment) : new ExtraInfoBinder(this.activity);
        binder.setMode(1);
        // isAQL 2 shows the lottery frame, count and share icon and hides the take-picture view;
        // because that view carries the primary click stream, such rows cannot trigger
        // onItemPrimaryAction.
        if (artItemInfo.isAQL()== 2) {
            flLottery.setVisibility(View.VISIBLE);
            tvaqlcount.setVisibility(View.VISIBLE);
            shareTululu.setVisibility(View.VISIBLE);
            view_takepic.setVisibility(View.GONE);
            binder.setTuluLayout(true);
        } else {
            flLottery.setVisibility(View.GONE);
            tvaqlcount.setVisibility(View.GONE);
            shareTululu.setVisibility(View.GONE);
            view_takepic.setVisibility(View.VISIBLE);
            binder.setTuluLayout(false);
        }
        ExtraInfoBinder extraInfoBinder = binder;
        extraInfoBinder.bindItems(llExtarInfo, artItemInfo.getExtraInfo());
        ImageView ivCover = (ImageView) baseViewHolder.getView(R.id.iv_artpic);
        if (this.fragment != null) {
            ImageLoader.loadFragmentImage((Fragment) this.fragment, artItemInfo.getCoverPic(), ivCover);
        } else {
            ImageLoader.loadImage((Context) this.activity, artItemInfo.getCoverPic(), ivCover);
        }

        // Each subscription made below completes when the fragment detaches or, without a
        // fragment, when the activity is destroyed.
        final LifecycleTransformer lifecycleTransformer;
        if (fragment!= null) {
            lifecycleTransformer = fragment.bindUntilEvent(FragmentEvent.DETACH);
        } else {
            lifecycleTransformer = activity.bindUntilEvent(ActivityEvent.DESTROY);
        }

        Long click_throttle;
        Long click_delay;
        // 点击事件处理
        rx.Observable<Void> paintClicks = com.jakewharton.rxbinding.view.RxView.clicks(view_takepic);
        click_throttle = AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle);
        paintClicks.throttleFirst(click_throttle, TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) lifecycleTransformer)
                .delay(click_delay = AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ArtItemPrimaryActionClick(this, position, artItemInfo));

        // The buy button uses the same throttle, delay and main-thread hop, but ends in
        // onItemSecondaryAction.
        rx.Observable<Void> buysClicks = com.jakewharton.rxbinding.view.RxView.clicks(baseViewHolder.getView(R.id.tv_buy));
        click_throttle = AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle);
        buysClicks.throttleFirst(click_throttle, TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) lifecycleTransformer)
                .delay(click_delay = AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ArtItemSecondaryActionClick(this, position, artItemInfo));

        final View tvFavorite = baseViewHolder.getView(R.id.tv_favorite);

        final String artCode = artItemInfo.getArtCode();
        View targetView = (View) lySelect.element;
        boolean selectable;
        // A code already in selectedArtCodes disables the select layer and gives the favorite
        // button the selected background; otherwise the layer is enabled and the background is
        // normal.
        if (!selectedArtCodes.contains(artCode)) {
            selectable = true;
        } else {
            selectable = false;
        }

        targetView.setEnabled(selectable);
        if (!selectedArtCodes.contains(artCode)) {
            targetView = tvFavorite;
            color = R.color.bg_favorite_item_normal;
        } else {
            targetView = tvFavorite;
            color = R.color.bg_favorite_item_selected;
        }

        targetView.setBackgroundResource(color);
        rx.Observable<Void> clicks = com.jakewharton.rxbinding.view.RxView.clicks(tvFavorite);
        Long linshi = AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle);
        // Favorite clicks are throttled but not delayed; the action receives the code, the
        // select-layer holder, the favorite view, the item and the position.
        clicks.throttleFirst(linshi, TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) lifecycleTransformer).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AltFavoriteClickAction(this, artCode, lySelect, tvFavorite, artItemInfo, position));
    }

    @Override
    public void setNewData(List<ArtItemInfo> list) {
        // Passes the list straight to the base adapter.
        super.setNewData(list);
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinding every row lets convert reapply the select layer and swipe setting for the new
        // mode.
        this.notifyDataSetChanged();
    }

    public final boolean getEditMode() {
        return editMode;
    }

    public final Context getAppContext() {
        return appContext;
    }

    public final ArrayList<String> getPendingArtCodes() {
        return pendingArtCodes;
    }

    public final ArtItemActionListener2 getItemClickListener() {
        return itemClickListener;
    }

    public final ArtSelectionListener2 getSelectionListener() {
        return selectionListener;
    }

    public final ArrayList<String> getSelectedCodes() {
        // Same list as getSelectedArtCodes.
        return selectedArtCodes;
    }

    public final ArrayList<ArtItemInfo> getItems() {
        return items;
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    public final BaseFragment getFragment() {
        return fragment;
    }
}
