/*
 * Supplies a ViewPager with pages built from a list of bean lists, one inner list per page, each
 * shown across three banner slots of image, title and clickable layout. instantiateItem inflates a
 * page and fills slot n from bean n. It then sends each filled slot's click stream through a
 * throttle, the fragment lifecycle binding, a delay and a hop to the main thread, and a
 * BannerItemClickListener forwards the tap to the listener passed in here. Page views are their
 * own keys: instantiateItem returns the view it added, isViewFromObject compares by equality and
 * destroyItem removes it.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.BaseScrollBean;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.view.MyTextView;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.Observable.Transformer;

public final class BannerPagerAdapter2<T extends BaseScrollBean> extends PagerAdapter {
    private final Context context;
    private final BaseFragment mContainerFragment;
    private final BannerClickListener fs;
    private final ArrayList<List<T>> mBannerList;
    private final LayoutInflater mInflater;

    /**
     * Only the fragment is null-checked; the list and listener may be null, which gives zero pages
     * or ignored taps. The inflater is taken once from the fragment's activity, and the
     * application instance is kept as the context for reading the click timing integers.
     */
    public BannerPagerAdapter2(BaseFragment baseFragment, ArrayList<List<T>> arrayList, BannerClickListener bannerClickListener) {
        Intrinsics.checkParameterIsNotNull(baseFragment, "mContainerFragment");
        this.mContainerFragment = baseFragment;
        this.mBannerList = arrayList;
        this.fs = bannerClickListener;
        LayoutInflater from = LayoutInflater.from(this.mContainerFragment.getActivity());
        Intrinsics.checkExpressionValueIsNotNull(from, "LayoutInflater.from(mContainerFragment.activity)");
        this.mInflater = from;
        MyApp instance = MyApp.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "MyApp.getINSTANCE()");
        this.context = instance;
    }

    // Gives the item click listeners access to the banner callback.
    public static final BannerClickListener getFs(BannerPagerAdapter2 adapter) {
        return adapter.fs;
    }

    // POSITION_NONE, so every page is rebuilt when the data changes.
    public final int getItemPosition(Object obj) {
        return -2;
    }

    public final int getCount() {
        // A null outer list counts as zero pages.
        return this.mBannerList != null ? this.mBannerList.size() : 0;
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "container");
        // The view is inflated unattached and then added by hand below, because a pager adapter
        // must add the page to the container itself.
        View inflate = this.mInflater.inflate(R.layout.fragment_find_viewpager, viewGroup, false);
        PercentRelativeLayout percentRelativeLayout = (PercentRelativeLayout) inflate.findViewById(R.id.llFindBanner0);
        PercentRelativeLayout percentRelativeLayout2 = (PercentRelativeLayout) inflate.findViewById(R.id.llFindBanner1);
        PercentRelativeLayout percentRelativeLayout3 = (PercentRelativeLayout) inflate.findViewById(R.id.llFindBanner2);
        RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(R.id.ivFindBanner0);
        RoundedImageView roundedImageView2 = (RoundedImageView) inflate.findViewById(R.id.ivFindBanner1);
        RoundedImageView roundedImageView3 = (RoundedImageView) inflate.findViewById(R.id.ivFindBanner2);
        MyTextView myTextView = (MyTextView) inflate.findViewById(R.id.tvFindBanner0);
        MyTextView myTextView2 = (MyTextView) inflate.findViewById(R.id.tvFindBanner1);
        MyTextView myTextView3 = (MyTextView) inflate.findViewById(R.id.tvFindBanner2);
        RoundedImageView[] roundedImageViewArr = new RoundedImageView[]{roundedImageView, roundedImageView2, roundedImageView3};
        MyTextView[] myTextViewArr = new MyTextView[]{myTextView, myTextView2, myTextView3};
        // These are fresh holders for each page, captured by that page's click listeners, so each
        // listener reads the slot layouts and bean list of the page it was built for.
        Ref.ObjectRef layoutRef = new Ref.ObjectRef();
        layoutRef.element = new PercentRelativeLayout[]{percentRelativeLayout, percentRelativeLayout2, percentRelativeLayout3};
        viewGroup.addView(inflate);
        Ref.ObjectRef listRef = new Ref.ObjectRef();
        ArrayList arrayList = this.mBannerList;
        // getCount reports zero for a null list, so the pager does not ask for a page in that
        // case.
        if (arrayList == null) {
            Intrinsics.throwNpe();
        }
        Object obj = arrayList.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mBannerList!![position]");
        listRef.element = (List) obj;
        // Walks the page's beans, using each index as the slot number in the three view arrays. A
        // page list of two beans fills slots 0 and 1, while slot 2 keeps the look from the layout
        // and gets no click subscription.
        int lastIndex = ((List) listRef.element).size() - 1;
        for (int i2 = 0; i2 <= lastIndex; i2++) {
            List list = (List) listRef.element;
            if (list == null) {
                Intrinsics.throwNpe();
            }
            if (list.size() >= i2 + 1) {
                list = (List) listRef.element;
                if (list == null) {
                    Intrinsics.throwNpe();
                }
                // A null picture URL clears any Glide load still bound to the view, so a stale
                // image cannot arrive later, and hides the view with INVISIBLE so the slot keeps
                // its space.
                if (((BaseScrollBean) list.get(i2)).getScrollBannerPicUrl() != null) {
                    roundedImageViewArr[i2].setVisibility(View.VISIBLE);
                    ImageLoader.loadFragmentImage(this.mContainerFragment, ((BaseScrollBean) ((List) listRef.element).get(i2)).getScrollBannerPicUrl(), (ImageView) roundedImageViewArr[i2]);
                } else {
                    Glide.clear((View) roundedImageViewArr[i2]);
                    roundedImageViewArr[i2].setVisibility(View.INVISIBLE);
                }
                // The title shows only when it is non-empty; an empty or null title hides the text
                // view.
                if (TextUtils.isEmpty((CharSequence) ((BaseScrollBean) ((List) listRef.element).get(i2)).getScrollBannerTitle())) {
                    myTextViewArr[i2].setVisibility(View.INVISIBLE);
                } else {
                    myTextViewArr[i2].setVisibility(View.VISIBLE);
                    myTextViewArr[i2].setText((CharSequence) ((BaseScrollBean) ((List) listRef.element).get(i2)).getScrollBannerTitle());
                }
                // A bean without a code hides the whole slot layout, although its click stream
                // below is still subscribed.
                if (TextUtils.isEmpty((CharSequence) ((BaseScrollBean) ((List) listRef.element).get(i2)).getScrollBannerCode())) {
                    ((PercentRelativeLayout[]) layoutRef.element)[i2].setVisibility(View.INVISIBLE);
                } else {
                    ((PercentRelativeLayout[]) layoutRef.element)[i2].setVisibility(View.VISIBLE);
                }
                // throttleFirst keeps the first tap and drops any others within the click_throttle
                // window in milliseconds, so a double tap opens one screen.
                Observable throttled = RxView.clicks(((PercentRelativeLayout[]) layoutRef.element)[i2]).throttleFirst(AndroidUtils.getIntegerRes(this.context, (int) R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS);
                // Ends the subscription when the fragment detaches, so the listener does not
                // outlive the page's host.
                Transformer transformer = (Transformer) this.mContainerFragment.bindUntilEvent(FragmentEvent.DETACH);
                // delay runs on RxJava's computation scheduler by default, so observeOn moves the
                // tap back to the main thread before the listener touches views or starts screens.
                throttled.compose(transformer).delay(AndroidUtils.getIntegerRes(this.context, (int) R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new BannerItemClickListener(this, layoutRef, i2, listRef));
            }
        }
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        return inflate;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(obj, "object");
        return Intrinsics.areEqual((Object) view, obj);
    }

    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "container");
        Intrinsics.checkParameterIsNotNull(obj, "object");
        viewGroup.removeView((View) obj);
    }
}
