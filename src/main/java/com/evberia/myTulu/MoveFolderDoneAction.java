/*
 * Rx action that opens the new-folder dialog from the move-to-folder dialog on each emission.
 */
package com.evberia.myTulu;

import rx.functions.Action1;

final class MoveFolderDoneAction<T> implements Action1 {
    final MainTuluMoveFolderFragment moveFolderFragment;

    MoveFolderDoneAction(MainTuluMoveFolderFragment moveFolderFragment) {
        this.moveFolderFragment = moveFolderFragment;
    }

    public final void onMoveFolderDone(Void it) {
        this.moveFolderFragment.showNewFolderDialog();
    }

    @Override
    public void call(Object value) {
        // The item is cast to Void, so a non-null item of another type throws ClassCastException.
        this.onMoveFolderDone((Void) value);
    }
}
