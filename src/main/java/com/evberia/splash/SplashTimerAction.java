/*
 * Ends the splash screen when its one-second timer fires; the Long tick is ignored and
 * MainActivity opens.
 */
package com.evberia.splash;

final class SplashTimerAction<T> implements rx.functions.Action1 {
    final SplashActivity activity;

    SplashTimerAction(SplashActivity activity) {
        this.activity = activity;
    }

    public final void accept(Long it) {
        SplashActivity.goToMainFromTimer(this.activity);
    }

    @Override
    public void call(Object o) {
        accept((Long) o);
    }
}
