/*
 * Renders auction rows with an indented title, an optional keyword highlight, a status icon, an
 * extra-info strip and a strip of special covers. A row tap opens the auction's session detail. A
 * single special shows as one card that opens that special. Several specials fill a horizontal
 * RecyclerView driven by SpecialItemAdapter, and releasing a drag on it also opens the session.
 * Click streams end at the fragment's detach or else the activity's destroy, and the listeners
 * reach the application context through getAdapterContext.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.view.DragToActionLayout;
import com.evberia.view.MyTextView;
import com.evberia.view.util.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rx.android.schedulers.AndroidSchedulers;

public final class AuctionItemAdapter extends BaseQuickAdapter<AuctionItemInfo, BaseViewHolder> {
    private List<AuctionItemInfo> auctionItems;
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Search text set by setKeywords; null or empty turns highlighting off.
     */
    private String keywords;
    private final Context context;
    /**
     * One spacing decoration of 13dp, shared by every nested specials list this adapter binds.
     */
    private final SpaceItemDecoration itemDecoration;
    /**
     * Cover width in px is the screen width less 39dp, divided by 3.5. Example: a 1080 px screen
     * with 39dp at 117 px gives (1080 - 117) / 3.5 = 275.1, truncated to 275.
     */
    private final int itemWidth;

    public AuctionItemAdapter(List<AuctionItemInfo> auctionItems, BaseFragment fragment) {
        this(auctionItems, null, fragment);
    }

    public AuctionItemAdapter(List<AuctionItemInfo> auctionItems, BaseActivity activity) {
        this(auctionItems, activity, null);

    }

    /**
     * Either host may be null, but convert needs at least one, since it dereferences the activity
     * whenever fragment is null.
     */
    public AuctionItemAdapter(List<AuctionItemInfo> auctionItems, BaseActivity activity, BaseFragment fragment) {
        super(R.layout.item_auction, auctionItems);
        this.auctionItems = auctionItems;
        this.activity = activity;
        this.fragment = fragment;
        MyApp mApp = MyApp.getInstance();
        this.context = mApp;
        this.itemDecoration = new SpaceItemDecoration(AndroidUtils.dpToPx(context, 13.0f));
        this.itemWidth = (int) ((AndroidUtils.getScreenWidth(context) - AndroidUtils.dpToPx(context, 39.0f))
                / 3.5f);
    }

    /**
     * Gives the click listeners access to the application context.
     */
    public static final Context getAdapterContext(AuctionItemAdapter adapter) {
        return adapter.context;
    }

    /**
     * Sets the keyword before setNewData so the rows it redraws already use the new highlight.
     */
    public void setKeywords(List<AuctionItemInfo> auctionItems, String keywords) {
        this.keywords = keywords;
        this.setNewData(auctionItems);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuctionItemInfo auctionItemInfo) {

        TextView tvTitle = baseViewHolder.getView(R.id.tvAuctionTitle);
        // a leading margin on the first character leaves room in front of the title
        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
        // The 52dp indent sits on the single space at index 0, so the name text starts at index 1
        // of builder.
        int leftSpace = AndroidUtils.dpToPx(context, 52.0f);
        builder.setSpan(new LeadingMarginSpan.Standard(leftSpace, 0), 0, 1, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The name may use the screen width less 40dp and 58dp; a longer name is cut at the end
        // with an ellipsis.
        int titleMaxWidth = AndroidUtils.getScreenWidth(context) - AndroidUtils.dpToPx(context, 40.0f)
                - AndroidUtils.dpToPx(context, 58.0f);
        CharSequence ellipsize = TextUtils.ellipsize(auctionItemInfo.getName(), tvTitle.getPaint(),
                titleMaxWidth, TextUtils.TruncateAt.END);
        builder.append(ellipsize);
        if (!TextUtils.isEmpty(keywords)) {
            // The search runs on the whole builder, so the index already counts the leading space
            // and fits setSpan directly. It is case-sensitive and finds only the first match.
            // Example: name "Old Vase" with keywords "Vase" gives builder " Old Vase", start 5,
            // span 5 to 9. A keyword cut off by the ellipsis is not found, so nothing is
            // highlighted.
            int keywordsStart = StringsKt.indexOf(builder, keywords, 0, false);
            if (keywordsStart != -1) {
                int highLightColor = context.getResources().getColor(R.color.high_light_color);
                builder.setSpan(new ForegroundColorSpan(highLightColor), keywordsStart, keywordsStart + keywords.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvTitle.setText(builder);
        // Statuses 1 to 5 each pick an icon; any other value leaves ivAttr's current image
        // unchanged.
        switch (auctionItemInfo.getStatus()) {
            case 1:
                baseViewHolder.setImageResource(R.id.ivAttr, R.drawable.batchnum);
                break;
            case 2:
                baseViewHolder.setImageResource(R.id.ivAttr, R.drawable.livm);
                break;
            case 3:
                baseViewHolder.setImageResource(R.id.ivAttr, R.drawable.calendar);
                break;
            case 4:
                baseViewHolder.setImageResource(R.id.ivAttr, R.drawable.noticebord);
                break;
            case 5:
                baseViewHolder.setImageResource(R.id.ivAttr, R.drawable.future);
                break;
        }
        LinearLayout llExtraView = baseViewHolder.getView(R.id.llItems);
        // ExtraInfoBinder gets the fragment when present, else the activity, which then must be
        // non-null or a NullPointerException is thrown.
        ExtraInfoBinder extraInfoBinder;
        if (fragment != null) {
            extraInfoBinder = new ExtraInfoBinder(fragment);
        } else {
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            extraInfoBinder = new ExtraInfoBinder(activity);
        }
        // Passes the row's extra info and whether isAd() equals 1.
        extraInfoBinder.bindItemsWithAd(llExtraView, auctionItemInfo.getExtraInfo(), auctionItemInfo.isAd() == 1);
        LifecycleTransformer provider;
        if (fragment != null) {
            provider = fragment.bindUntilEvent(FragmentEvent.DETACH);
        } else {
            provider = activity.bindUntilEvent(ActivityEvent.DESTROY);
        }
        View llSessionView = baseViewHolder.getView(R.id.llAuctionSession);
        // Session taps are throttled but, unlike the special clicks, not delayed before
        // navigation.
        RxView.clicks(llSessionView)
                .throttleFirst(AndroidUtils.getIntegerRes(context, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(provider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuctionSessionClick(this, auctionItemInfo));
        View topShadowView = baseViewHolder.getView(R.id.itemShadowTop);
        View topShadowSingle = baseViewHolder.getView(R.id.itemShadowTopSingle);
        // A null or empty specials list hides both special views. Exactly one special uses the
        // single card, and two or more use the nested list.
        if (auctionItemInfo.getSpecialsList() != null && !auctionItemInfo.getSpecialsList().isEmpty()) {
            if (auctionItemInfo.getSpecialsList().size() == 1) {
                topShadowView.setVisibility(View.GONE);
                topShadowSingle.setVisibility(View.VISIBLE);
                View singleView = topShadowSingle;
                // The card cover matches SpecialItemAdapter's covers: itemWidth wide and itemWidth
                // / 0.75 tall, for example 275 by 366 px.
                SpecialItemInfo specialItemInfo = auctionItemInfo.getSpecialsList().get(0);
                ((MyTextView) singleView.findViewById(R.id.tvSpecialName)).setText(specialItemInfo.getName());
                ((RoundedImageView) singleView.findViewById(R.id.ivSpecial)).getLayoutParams().width = itemWidth;
                ((RoundedImageView) singleView.findViewById(R.id.ivSpecial)).getLayoutParams().height =
                        (int) (itemWidth / 0.75f);
                if (fragment != null) {
                    ImageLoader.loadFragmentImage(fragment, specialItemInfo.getCoverPic(), (RoundedImageView) singleView
                            .findViewById(R.id.ivSpecial));
                } else {
                    ImageLoader.loadImage(activity, specialItemInfo.getCoverPic(), (RoundedImageView) singleView.findViewById(R.id
                            .ivSpecial));
                }
                // Tapping the card opens the detail of the first and only special through
                // AuctionSpecialClick.
                RxView
                        .clicks(singleView)
                        .throttleFirst(AndroidUtils.getIntegerRes(context, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                        .compose(provider)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuctionSpecialClick(this, auctionItemInfo));
            } else {
                topShadowView.setVisibility(View.VISIBLE);
                topShadowSingle.setVisibility(View.GONE);
                RecyclerView itemSpecialList = baseViewHolder.getView(R.id.itemSpecialList);
                SpecialItemAdapter specialItemAdapter;
                if (fragment != null) {
                    specialItemAdapter = new SpecialItemAdapter(auctionItemInfo.getSpecialsList(), fragment);
                    // This local shadows the context field, so the layout manager uses the
                    // fragment's context rather than the application one.
                    Context context = fragment.getContext();
                    itemSpecialList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                } else {
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }
                    specialItemAdapter = new SpecialItemAdapter(auctionItemInfo.getSpecialsList(), activity);
                    itemSpecialList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                }
                // Removing first stops a recycled RecyclerView from collecting the same decoration
                // on every bind, which would add the 13dp spacing again each time.
                itemSpecialList.removeItemDecoration(itemDecoration);
                itemSpecialList.addItemDecoration(itemDecoration);
                itemSpecialList.setAdapter(specialItemAdapter);
                // Same view as topShadowView, looked up again as a DragToActionLayout.
                DragToActionLayout dragLayout = baseViewHolder.getView(R.id.itemShadowTop);
                if (auctionItemInfo.isAd() == 1 || auctionItemInfo.getMorepage() == 0) { //广告不能滑动到其中展位详情页面或者更多页为0
                    dragLayout.setEnabled(false);
                } else {
                    // Enabled explicitly in this branch, because a recycled row may have been
                    // disabled while showing an ad or a zero morepage row.
                    dragLayout.setEnabled(true);
                    // Releasing a drag opens the session detail, the same target as a row tap.
                    dragLayout.setOnDragListener(new DragActionListener(this, auctionItemInfo));
                }
            }
        } else {
            topShadowView.setVisibility(View.GONE);
            topShadowSingle.setVisibility(View.GONE);
        }
    }
}
