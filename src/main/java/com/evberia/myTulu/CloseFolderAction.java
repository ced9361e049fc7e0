/*
 * On each emission, asks KeyboardUtils to schedule closing the keyboard for the folder-name field,
 * then clears the fragment's cached view lookups.
 */
package com.evberia.myTulu;

import app.Welbevel.R;

import com.evberia.utils.KeyboardUtils;
import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class CloseFolderAction<T> implements Action1 {
    final MainMyTuluFolderFragment folderFragment;

    CloseFolderAction(MainMyTuluFolderFragment folderFragment) {
        this.folderFragment = folderFragment;
    }

    public final void onCloseFolder(Void it) {
        // The field is looked up here, before clearViewCache runs on the next line.
        KeyboardUtils.scheduleKeyboard((MyEditText) this.folderFragment._$_findCachedViewById(R.id.etFolderName), "close");
        this.folderFragment.clearViewCache();
    }

    @Override
    public void call(Object value) {
        // The item is cast to Void, so a non-null item of another type throws ClassCastException.
        this.onCloseFolder((Void) value);
    }
}
