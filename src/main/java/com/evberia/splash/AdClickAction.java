/*
 * Opens the splash ad's link when the ad image is tapped; SplashActivity.showSplashAd subscribes
 * it only when the ad has a link.
 */
package com.evberia.splash;

import android.content.Context;

import com.evberia.model.entity.SplashAdInfo;
import com.evberia.utils.ActivityNavigator;

final class AdClickAction<T> implements rx.functions.Action1 {
    final SplashActivity activity;
    final SplashAdInfo info;

    AdClickAction(SplashActivity activity, SplashAdInfo info) {
        this.activity = activity;
        this.info = info;
    }

    /**
     * The Void click value carries nothing, so only the captured activity and ad info are used.
     */
    public final void accept(Void it) {
        Context context = (Context)this.activity;
        String linkUrl = info.getLinkUrl();

        ActivityNavigator.openCommonWebByUrl(context, linkUrl);
    }

    @Override
    public void call(Object o) {
        accept((Void) o);
    }
}
