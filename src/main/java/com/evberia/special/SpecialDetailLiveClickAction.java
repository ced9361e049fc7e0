/*
 * Rx click action for the live entry: when a tap arrives, it opens the detail's live URL in the
 * common web page.
 */
package com.evberia.special;

import android.content.Context;

import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.utils.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;

final class SpecialDetailLiveClickAction<T> implements rx.functions.Action1 {
    final SpecialDetailActivity activity;
    final SpecialDetailInfo info;

    SpecialDetailLiveClickAction(SpecialDetailActivity activity, SpecialDetailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    /**
     * Reads the URL from the detail captured when the subscription was made, not from any later
     * detail.
     */
    public final void openLiveUrl(Void it) {
        Context context = (Context)this.activity;
        String liveUrl = this.info.getLiveUrl();
        // showDetail subscribes only when the live URL is non-empty, so this null check guards the
        // captured value.
        if(liveUrl == null) {
            Intrinsics.throwNpe();
        }

        ActivityNavigator.openCommonWebByUrl(context,liveUrl);
    }

    @Override
    public void call(Object o) {
        openLiveUrl((Void)o);
    }
}
