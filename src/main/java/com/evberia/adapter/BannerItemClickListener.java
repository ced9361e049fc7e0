/*
 * Forwards a throttled tap on one banner slot to the adapter's BannerClickListener, and ignores
 * the tap when the adapter has none. The slot index and both Ref holders are captured when the
 * page is built. At tap time the slot layout and the bean at that index are read from them, so the
 * holders must still refer to that page's arrays and list.
 */
package com.evberia.adapter;

import android.support.percent.PercentRelativeLayout;

import com.evberia.model.BaseScrollBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import rx.functions.Action1;

final class BannerItemClickListener<T> implements Action1<Void> {
    final BannerPagerAdapter2 mAdapter;
    final Ref.ObjectRef layoutRef;
    final int item;
    final Ref.ObjectRef listRef;

    BannerItemClickListener(BannerPagerAdapter2 bannerPagerAdapter2, Ref.ObjectRef layoutRef, int i, Ref.ObjectRef listRef) {
        this.mAdapter = bannerPagerAdapter2;
        this.layoutRef = layoutRef;
        this.item = i;
        this.listRef = listRef;
    }

    public final void onClick(Void aVoid) {
        BannerClickListener fs = BannerPagerAdapter2.getFs(this.mAdapter);
        if (fs != null) {
            PercentRelativeLayout percentRelativeLayout = ((PercentRelativeLayout[]) this.layoutRef.element)[this.item];
            Intrinsics.checkExpressionValueIsNotNull(percentRelativeLayout, "layoutList[item]");
            fs.onBannerClick(percentRelativeLayout, this.item, (BaseScrollBean) ((List) this.listRef.element).get(this.item));
        }
    }

    @Override
    public void call(Void aVoid) {
        onClick(aVoid);
    }
}
