/*
 * Binds NewsItemInfo rows that show either a news layout with up to three thumbnails or an ad
 * layout with one image. The row at adapter position 1 also shows a section header. Every row
 * click is throttled, tied to the container fragment's detach, and handed to NewsClickAction,
 * which opens the item's link. Image loading goes through the container fragment, while the
 * application context serves resources and navigation.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.NewsItemInfo;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.view.MyTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class NewsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<NewsItemInfo, BaseViewHolder> {
    /**
     * Used both for loading images and as the lifecycle whose detach ends the click subscriptions.
     */
    private final BaseLazyFragment containerFragment;
    /**
     * Holds the application instance set in the constructor; NewsClickAction reads it through
     * getContext.
     */
    private android.content.Context context;


    public static final Context getContext(NewsAdapter newsAdapter) {
        return newsAdapter.context;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull NewsItemInfo newsItemInfo) {
        android.view.View itemView = baseViewHolder.itemView;
        // The adapter position is used only for the header check; the same variable is reused
        // below as the thumbnail slot counter.
        int index = baseViewHolder.getAdapterPosition();
        // Only the item at position 1 shows the section header
        if (index==1) {
            ((MyTextView)itemView.findViewById(R.id.newsInformation)).setVisibility(View.VISIBLE);
         } else {
            ((MyTextView)itemView.findViewById(R.id.newsInformation)).setVisibility(View.GONE);
        }

        // Each row click is limited to one per click_throttle milliseconds, ends at fragment
        // detach and is handled on the main thread; unlike the art list, no extra delay is added.
        Observable<Void> clicks = RxView.clicks(itemView);
        Long throttle = AndroidUtils.getIntegerRes(context, R.integer.click_throttle);
        clicks.throttleFirst(throttle.longValue(), TimeUnit.MILLISECONDS)
                .compose((Observable.Transformer) containerFragment.bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new NewsClickAction(this, newsItemInfo));

        // isAd is compared as an object, so null or any value other than 1 takes the news layout,
        // and only 1 takes the ad layout.
        if (!(Integer.valueOf(1).equals(newsItemInfo.isAd()))) {
            ((LinearLayout)itemView.findViewById(R.id.itemFindLlAd)).setVisibility(View.GONE);
            ((LinearLayout)itemView.findViewById(R.id.itemFindLlNews)).setVisibility(View.VISIBLE);

            ((MyTextView)itemView.findViewById(R.id.tvFindInfoTitle)).setText(newsItemInfo.getTitle());
            ((MyTextView)itemView.findViewById(R.id.tvFindInfoFlag)).setText(newsItemInfo.getPageName());
            ((MyTextView)itemView.findViewById(R.id.tvFindInfoTime)).setText(newsItemInfo.getPublishTime());

            // The picture count label is shown only when the count text is non-empty.
            if (!TextUtils.isEmpty(newsItemInfo.getPicSum())) {
                ((MyTextView)itemView.findViewById(R.id.tvFindInfoIvNum)).setVisibility(View.VISIBLE);
                ((MyTextView)itemView.findViewById(R.id.tvFindInfoIvNum)).setText(newsItemInfo.getPicSum());
            } else {
                ((MyTextView)itemView.findViewById(R.id.tvFindInfoIvNum)).setVisibility(View.GONE);
            }
            List<String> picList = newsItemInfo.getPicList();
            if (picList.isEmpty()) {
               ((PercentRelativeLayout)itemView.findViewById(R.id.itemFindLlImage)).setVisibility(View.GONE);
            } else {
               ((PercentRelativeLayout)itemView.findViewById(R.id.itemFindLlImage)).setVisibility(View.VISIBLE);
            }

            // Fill up to three thumbnails; slots without a picture are cleared and hidden
            RoundedImageView[] ivImages = new RoundedImageView[]{(RoundedImageView)itemView.findViewById(R.id.ivFindInfo0), (RoundedImageView)itemView.findViewById(R.id.ivFindInfo1), (RoundedImageView)itemView.findViewById(R.id.ivFindInfo2)};
            // Slots 0 to 2 are visited in order, whatever the list size; pictures after the third
            // are never shown.
            index=0;
            while (true) {
                List<String> currentPicList = newsItemInfo.getPicList();

                // A slot past the end of the list, such as slot 2 when there are two pictures, is
                // cleared with Glide and made INVISIBLE so it keeps its space in the layout.
                if ((int) currentPicList.size() < index + 1) {
                    Glide.clear((View)ivImages[index]);
                    ivImages[index].setVisibility(View.INVISIBLE);
                } else
                if(!TextUtils.isEmpty((CharSequence) newsItemInfo.getPicList().get(index))) {
                    ivImages[index].setVisibility(View.VISIBLE);
                    ImageLoader.loadFragmentImageCropped(containerFragment, newsItemInfo.getPicList().get(index), ivImages[index]);
                }else{
                    Glide.clear((View)ivImages[index]);
                    ivImages[index].setVisibility(View.INVISIBLE);
                }
                // Returning after slot 2 keeps news rows from running into the ad code below,
                // which has no else around it.
                if (index == 2) {
                    return;
                }

                ++index;
            }
        }

        ((LinearLayout)itemView.findViewById(R.id.itemFindLlAd)).setVisibility(View.VISIBLE);
        ((LinearLayout)itemView.findViewById(R.id.itemFindLlNews)).setVisibility(View.GONE);
        // Ad rows show at most the first picture in the list; with an empty list the ad image is
        // hidden.
        List<String> adPicList = newsItemInfo.getPicList();

        if (!adPicList.isEmpty() ? true : false) {
            ((RoundedImageView)itemView.findViewById(R.id.ivFindAd)).setVisibility(View.VISIBLE);
            ImageLoader.loadFragmentImage(containerFragment, newsItemInfo.getPicList().get(0), (RoundedImageView)itemView.findViewById(R.id.ivFindAd));
        } else {
            ((RoundedImageView)itemView.findViewById(R.id.ivFindAd)).setVisibility(View.GONE);
            ImageLoader.loadFragmentImage(containerFragment, "", (RoundedImageView)itemView.findViewById(R.id.ivFindAd));
        }

        ((MyTextView)itemView.findViewById(R.id.tvFindAdTitle)).setText(newsItemInfo.getTitle());
        ((MyTextView)itemView.findViewById(R.id.tvFindAdFlag)).setText(newsItemInfo.getPageName());

    }

    /**
     * Rows inflate the item_news layout, and the context comes from the application instance, not
     * from the fragment.
     */
    public NewsAdapter(@org.jetbrains.annotations.NotNull List<NewsItemInfo> data,
                       @org.jetbrains.annotations.NotNull BaseLazyFragment containerFragment) {

        super(R.layout.item_news, data);
        this.containerFragment = containerFragment;
        MyApp app = MyApp.getInstance();
        this.context = (Context)app;


    }
}
