/*
 * Rx action for a folder row's rename button. At click time it takes the folder at the stored
 * index in the current list and calls onFolderRename, doing nothing without a listener.
 */
package com.evberia.adapter;

final class FolderRenameClick<T> implements rx.functions.Action1 {
    final FolderAdapter adapter;
    final int position;

    FolderRenameClick(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(Void aVoid) {
        FolderActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onFolderRename(position, adapter.getFolders().get(position));
        }
    }

    @Override
    public void call(Object event) {
        this.onClick((Void) event);
    }
}
