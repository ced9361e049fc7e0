/*
 * Dialog button handler that, whichever button was pressed, asks the fragment's dirs presenter to
 * delete the collected art item and then dismisses the dialog.
 */
package com.evberia.myTulu;

import android.content.DialogInterface;

import com.evberia.model.entity.ArtItemInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.jvm.internal.Intrinsics;

final class DeleteCollectionClickListener implements DialogInterface.OnClickListener {

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, dialog, which);
        MyTuluDirsPresenter presenter;
        // A null presenter or art code throws at once, so no request is sent.
        if ((presenter = this.fragment.getDirsPresenter()) == null) {
            Intrinsics.throwNpe();
        }

        String artCode;
        if ((artCode = this.artItem.getArtCode()) == null) {
            Intrinsics.throwNpe();
        }

        presenter.deleteCollection(artCode);
        // deleteCollection only subscribes to an asynchronous request, so the dialog closes
        // without waiting for the result.
        dialog.dismiss();
    }


    DeleteCollectionClickListener(MainMyTuluFragment fragment, ArtItemInfo artItem) {
        this.fragment = fragment;
        this.artItem = artItem;
    }

    final MainMyTuluFragment fragment;
    final ArtItemInfo artItem;


}
