/*
 * Confirm handler of a folder-delete dialog that asks the dirs presenter to delete the folder by
 * its id, passes the list position along, then dismisses the dialog.
 */
package com.evberia.myTulu;

import android.content.DialogInterface;

import com.evberia.model.entity.FolderInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DeleteFolderClickListener implements DialogInterface.OnClickListener {
    final MainMyTuluFragment fragment;
    final FolderInfo folderInfo;
    /**
     * List position of the folder, captured when the dialog was built and handed to deleteDir
     * unchanged.
     */
    final int position;

    DeleteFolderClickListener(MainMyTuluFragment fragment, FolderInfo folderInfo, int position) {
        this.fragment = fragment;
        this.folderInfo = folderInfo;
        this.position = position;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        // The click is reported to VdsAgent before the delete starts.
        VdsAgent.onClick(this, dialog, which);
        MyTuluDirsPresenter presenter = this.fragment.getDirsPresenter();

        String folderId = this.folderInfo.getId();

        presenter.deleteDir(folderId, this.position);
        dialog.dismiss();
    }
}
