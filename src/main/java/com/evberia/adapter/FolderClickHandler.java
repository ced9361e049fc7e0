/*
 * Handles a folder row click. It first marks the bound position as selected in the adapter, then
 * forwards that position and the folder to the adapter's listener.
 */
package com.evberia.adapter;

import com.evberia.model.entity.FolderInfo;

@SuppressWarnings("unused")
final class FolderClickHandler<T> implements rx.functions.Action1 {

	final FolderListAdapter adapter;
	final int position;
	final FolderInfo folderInfo;

	FolderClickHandler(FolderListAdapter adapter, int position, FolderInfo folderInfo) {
		this.adapter = adapter;
		this.position = position;
		this.folderInfo = folderInfo;
	}

	public final void onClick(Void v) {
		adapter.setSelectedPosition(position);
		FolderClickListener listener = adapter.getListener();
		// If no listener is set, a NullPointerException is thrown, but only after the selection
		// highlight has already moved.
		if (listener == null) {
			kotlin.jvm.internal.Intrinsics.throwNpe();
		}
		listener.onFolderClick(position, folderInfo);
	}

	@Override
	public void call(Object o) {
		onClick((Void) o);
	}
}
