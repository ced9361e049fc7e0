/*
 * Rx action for a folder row's delete button. At click time it takes the folder at the stored
 * index in the adapter's current list and passes both to onFolderDelete, doing nothing without a
 * listener.
 */
package com.evberia.adapter;

final class FolderDeleteClick<T> implements rx.functions.Action1 {
    final FolderAdapter adapter;
    final int position;

    FolderDeleteClick(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(Void aVoid) {
        FolderActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onFolderDelete(position, adapter.getFolders().get(position));
        }
    }

    @Override
    public void call(Object event) {
        this.onClick((Void) event);
    }
}
