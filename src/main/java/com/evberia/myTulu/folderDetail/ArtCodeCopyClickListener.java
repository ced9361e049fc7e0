/*
 * Dialog button handler for bulk deletion: on click it reads the codes collected in a shared
 * buffer, asks the fragment's folder presenter to delete them in one request, and then closes the
 * dialog.
 */
package com.evberia.myTulu.folderDetail;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ArtCodeCopyClickListener implements DialogInterface.OnClickListener {
	final DeleteAction artCode;
	/**
	 * Kotlin reference holder whose element is read only when the button is pressed, so the
	 * request uses whatever the buffer holds at that moment, not at construction.
	 */
	final Ref.ObjectRef buffer;

	ArtCodeCopyClickListener(DeleteAction artCode, Ref.ObjectRef buffer) {
		this.artCode = artCode;
		this.buffer = buffer;
	}

	@Override
	@Instrumented
	public final void onClick(DialogInterface dialogInterface, int i) {
		VdsAgent.onClick(this, dialogInterface, i);
		FolderDetailPresenter presenter = artCode.fragment.getFolderPresenter();
		if (presenter == null) {
			Intrinsics.throwNpe();
		}
		// The buffer holds the comma-separated codes of the items to delete
		presenter.deleteCollection(String.valueOf((StringBuffer) buffer.element));
		dialogInterface.dismiss();
	}

}
