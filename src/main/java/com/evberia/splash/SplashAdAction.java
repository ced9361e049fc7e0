/*
 * Hands each splash ad response, delivered on the main thread, to SplashActivity.showSplashAd;
 * request errors go to IgnoreErrorAction instead.
 */
package com.evberia.splash;

import com.evberia.model.entity.SplashAdInfo;

final class SplashAdAction<T> implements rx.functions.Action1 {
    final SplashActivity activity;

    SplashAdAction(SplashActivity activity) {
        this.activity = activity;
    }

    public final void accept(SplashAdInfo response) {
        this.activity.showSplashAd(response);
    }

    @Override
    public void call(Object o) {
        accept((SplashAdInfo) o);
    }
}
