/*
 * Closes the scan page by finishing ScanActivity whenever its bound event fires.
 */
package com.evberia.center;

import rx.functions.Action1;

final class ScanFinishAction<T> implements Action1<Void> {

    final ScanActivity activity;

    ScanFinishAction(ScanActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void call(Void aVoid) {
        activity.finish();
    }

}
