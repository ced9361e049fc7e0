package com.evberia.art;

import rx.functions.Action1;

/**
 * Calls addToDirectory on the fragment for each emission.
 */
final class FragmentRefreshAction<T> implements Action1 {
    final ArtDetailFragment fragment;

    FragmentRefreshAction(ArtDetailFragment fragment_) {
        fragment = fragment_;
    }


    public final void handleRefresh(Void aVoid) {
        fragment.addToDirectory();
    }

    @Override
    public void call(Object o) {
        handleRefresh((Void) o);
    }
}
