/*
 * Rx callback that finishes the art detail activity on each emission. The value is cast to Void,
 * so only null is accepted.
 */
package com.evberia.art;

import rx.functions.Action1;

final class FinishAction<T> implements Action1 {
    final ArtDetailActivity activity;

    FinishAction(ArtDetailActivity activity_) {
        activity = activity_;
    }


    public final void handleFinish(Void aVoid) {
        activity.finish();
    }


    @Override
    public void call(Object o) {
        handleFinish((Void) o);
    }
}
