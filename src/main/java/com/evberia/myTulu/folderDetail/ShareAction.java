/*
 * Opens the share dialog for the folder that is currently shown. The share info comes from the
 * current fragment, which received it from its presenter. If that info has not arrived yet,
 * nothing happens. The dialog is created once and kept on the activity through its static
 * accessors. Each later tap reuses that dialog and refreshes its share info before showing it.
 */
package com.evberia.myTulu.folderDetail;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evberia.model.entity.ShareMessageInfo;
import com.evberia.share.ShareDialogFragment;
import com.evberia.utils.Logger;
import com.growingio.android.sdk.agent.VdsAgent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action bound to the activity that owns both the shared dialog instance and the current folder
 * fragment.
 */
final class ShareAction<T> implements rx.functions.Action1 {

    final FolderDetailActivity activity;

    ShareAction(FolderDetailActivity activity) {
        this.activity = activity;
    }

    public final void showShareDialog(Void v) {
        FolderDetailFragment folderDetailFragment = activity.getCurrentFragment();
        if (folderDetailFragment == null ) {
            Intrinsics.throwNpe();
        }
        ShareMessageInfo shareInfo = folderDetailFragment.getShareInfo();
        // Null share info means the presenter has not delivered it yet, so the tap is ignored.
        if (shareInfo!=null) {
            Logger.logDebug("url",shareInfo.getDesc());
            // The dialog is created only the first time; later taps reuse the same instance.
            if (FolderDetailActivity.getShareDialog(activity)==null) {
                FolderDetailActivity.setShareDialog(activity, ShareDialogFragment.factory.createFragment(shareInfo));
            }
            ShareDialogFragment currentDialog = FolderDetailActivity.getShareDialog(activity);
            if (currentDialog!=null) {
                // Share info is pushed on every tap, so a reused dialog shows the current folder's
                // data, not the data it was created with.
                currentDialog.setShareInfo(shareInfo);
            }
            ShareDialogFragment shareDialog = FolderDetailActivity.getShareDialog(activity);
            if (shareDialog!=null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // As in the fragment, a DialogFragment goes through the VdsAgent helper, and both
                // paths use the "shareDialog" tag.
                if (!(shareDialog instanceof DialogFragment)) {
                    shareDialog.show(supportFragmentManager, "shareDialog");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) shareDialog, supportFragmentManager, "shareDialog");
                }
            }
        }
    }

    @Override
    public void call(Object o) {
        showShareDialog((Void) o);
    }
}
