/*
 * Dialog button handler that deletes a single collected item: it takes that item's code, passes it
 * to the fragment's folder presenter as the delete request, and closes the dialog.
 */
package com.evberia.myTulu.folderDetail;

import android.content.DialogInterface;

import com.evberia.model.entity.ArtItemInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.jvm.internal.Intrinsics;

final class DeleteCollectionClickListener implements DialogInterface.OnClickListener {
	final FolderDetailFragment fragment;
	final ArtItemInfo artItem;

	@Override
	@Instrumented
	public final void onClick(DialogInterface dialog, int nid) {
		VdsAgent.onClick(this, dialog, nid);
		FolderDetailPresenter presenter = this.fragment.getFolderPresenter();
		if (presenter == null) {
			Intrinsics.throwNpe();
		}
		String artCode = this.artItem.getArtCode();
		// A null code, like a null presenter above, stops the click with a NullPointerException
		// before any request is sent or the dialog is dismissed.
		if (artCode == null) {
			Intrinsics.throwNpe();
		}
		presenter.deleteCollection(artCode);
		dialog.dismiss();
	}

	DeleteCollectionClickListener(FolderDetailFragment fragment, ArtItemInfo artItem) {
		this.fragment = fragment;
		this.artItem = artItem;
	}
}
