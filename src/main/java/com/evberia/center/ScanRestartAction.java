/*
 * Restarts the capture fragment's camera preview when the activity has marked a restart as
 * pending, then clears that flag.
 */
package com.evberia.center;

import android.os.Handler;

import app.Welbevel.R;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import rx.functions.Action1;

final class ScanRestartAction<T> implements Action1<Object> {

    final ScanActivity activity;

    ScanRestartAction(ScanActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Object o) {

        // A missing fragment or handler skips the restart without any error.
        if (ScanActivity.isRestartPending(activity)) {
            CaptureFragment captureFragment = activity.getCaptureFragment();
            if (captureFragment != null) {
                Handler handler = captureFragment.getHandler();
                if (handler != null) {
                    handler.sendEmptyMessage(R.id.restart_preview);
                }
            }
        }
        // Cleared on every call, even when no restart message was sent.
        ScanActivity.setRestartPending(activity, false);
    }

}
