/*
 * Rx action for a tap on a folder row. At click time it reads the folder at the stored index from
 * the adapter's current list and calls onFolderOpen, doing nothing without a listener.
 */
package com.evberia.adapter;

final class FolderOpenClick<T> implements rx.functions.Action1 {
    final FolderAdapter adapter;
    final int position;

    FolderOpenClick(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(Void aVoid) {
        FolderActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onFolderOpen(position, adapter.getFolders().get(position));
        }
    }

    @Override
    public void call(Object event) {
        this.onClick((Void) event);
    }
}
