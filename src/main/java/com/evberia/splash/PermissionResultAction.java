/*
 * Receives the storage and phone-state permission result: true continues to checkAndNavigate,
 * false shows the permission dialog.
 */
package com.evberia.splash;

final class PermissionResultAction<T> implements rx.functions.Action1 {
    final SplashActivity activity;

    PermissionResultAction(SplashActivity activity) {
        this.activity = activity;
    }

    public final void accept(Boolean it) {
        if(it) {
            SplashActivity.proceedAfterDelay(this.activity);
        } else {
            SplashActivity.onPermissionDenied(this.activity);
        }
    }

    @Override
    public void call(Object o) {
        accept((Boolean) o);
    }
}
