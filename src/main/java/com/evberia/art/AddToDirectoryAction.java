/*
 * Rx callback that calls the fragment's addToDirectory on each emission.
 */
package com.evberia.art;

import rx.functions.Action1;

final class AddToDirectoryAction<T> implements Action1 {
    final ArtDetailFragment fragment;

    AddToDirectoryAction(ArtDetailFragment fragment_) {
        fragment = fragment_;
    }


    public final void addToDirectory(Void aVoid) {
        fragment.addToDirectory();
    }

    @Override
    public void call(Object o) {
        // The value is cast to Void, which has no instances, so only null gets through and
        // anything else throws.
        addToDirectory((Void) o);
    }
}
