/*
 * Rx action that, on each emission, submits the held folder fragment through the static
 * MainMyTuluFolderFragment.submitFromFragment.
 */
package com.evberia.myTulu;

import rx.functions.Action1;

final class RefreshFolderAction<T> implements Action1 {
    final MainMyTuluFolderFragment folderFragment;

    RefreshFolderAction(MainMyTuluFolderFragment folderFragment) {
        this.folderFragment = folderFragment;
    }

    public final void onRefreshFolder(Void it) {
        MainMyTuluFolderFragment.submitFromFragment(this.folderFragment);
    }

    @Override
    public void call(Object value) {
        // The item is cast to Void, so a non-null item of another type throws ClassCastException.
        this.onRefreshFolder((Void) value);
    }
}
