/*
 * Closes the large-image activity each time the subscribed event fires; the emitted Void value is
 * ignored.
 */
package com.evberia.art;

final class FinishActivityCallback<T> implements rx.functions.Action1 {
    final ArtDetailLargeImageActivity activity;

    FinishActivityCallback(ArtDetailLargeImageActivity artDetailLargeImageActivity) {
        this.activity = artDetailLargeImageActivity;
    }

    public final void finishActivity(Void v) {
        this.activity.finish();
    }

    @Override
    public void call(Object o) {
        finishActivity((Void) o);
    }
}
