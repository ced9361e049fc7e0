/*
 * Rx action that empties the folder-name field of MainMyTuluFolderFragment each time the stream it
 * is subscribed to emits.
 */
package com.evberia.myTulu;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class ClearNameAction<T> implements Action1 {
    final MainMyTuluFolderFragment folderFragment;

    ClearNameAction(MainMyTuluFolderFragment folderFragment) {
        this.folderFragment = folderFragment;
    }

    public final void onClearName(Void it) {
        ((MyEditText) folderFragment._$_findCachedViewById(R.id.etFolderName)).setText((CharSequence) "");
    }

    @Override
    public void call(Object value) {
        // The item is cast to Void, so a non-null item of any other type throws
        // ClassCastException.
        this.onClearName((Void) value);
    }
}
