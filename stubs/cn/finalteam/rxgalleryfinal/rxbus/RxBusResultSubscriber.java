/*
 * An exception from onEvent is only logged, through onError.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import rx.Subscriber;

/**
 * Stand-in for RxGalleryFinal's RxBusResultSubscriber: receives the gallery's result events in
 * {@link #onEvent}.
 */
public abstract class RxBusResultSubscriber<T> extends Subscriber<T> {

    protected abstract void onEvent(T t) throws Exception;

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result handler failed", e);
    }

    @Override
    public void onCompleted() {
    }
}
