/*
 * Rx error callback that hands each Throwable to handleError on the helper returned by
 * ArtDetailFragment.getDisplayHelper.
 */
package com.evberia.art;

import rx.functions.Action1;

final class JoinErrorAction<T> implements Action1 {
    final ArtDetailFragment fragment;

    JoinErrorAction(ArtDetailFragment fragment_) {
        fragment = fragment_;
    }


    public final void handleJoinError(Throwable throwable) {
        ArtDetailFragment.getDisplayHelper(fragment).handleError(throwable);
    }

    @Override
    public void call(Object o) {
        handleJoinError((Throwable) o);
    }
}
