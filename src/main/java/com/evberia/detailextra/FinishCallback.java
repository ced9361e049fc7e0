/*
 * Rx callback that closes the given DetailExtraActivity whenever it receives an emission; the
 * emitted value itself is never read.
 */
package com.evberia.detailextra;

import rx.functions.Action1;

final class FinishCallback<T> implements Action1<Void> {
    final DetailExtraActivity activity;

    FinishCallback(DetailExtraActivity detailExtraActivity) {
        this.activity = detailExtraActivity;
    }

    public final void finishActivity(Void it) {
        activity.finish();
    }

    @Override
    public void call(Void it) {
        finishActivity(it);
    }
}
