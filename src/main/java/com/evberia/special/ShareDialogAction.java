/*
 * Click handler that shows the activity's share dialog under the tag shareDialog, and does nothing
 * when the activity has no dialog.
 */
package com.evberia.special;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evberia.share.ShareDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

final class ShareDialogAction<T> implements rx.functions.Action1 {
    final SpecialDetailActivity activity;

    ShareDialogAction(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    public final void showShareDialog(Void aVoid) {
        ShareDialogFragment shareDialog;
       shareDialog = this.activity.getShareDialog();
        if (shareDialog != null) {
            FragmentManager manager = this.activity.getSupportFragmentManager();
            // A DialogFragment is shown through VdsAgent.showDialogFragment instead of its own
            // show call; any other instance is shown directly with the same manager and tag.
            if (!(shareDialog instanceof DialogFragment)) {
                shareDialog.show(manager, "shareDialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) shareDialog, manager, "shareDialog");
            }
        }

    }

    @Override
    public void call(Object var) {
        showShareDialog((Void) var);
    }
}
