/*
 * Decides what an activity does with a push message. An update type starts an app update check,
 * and this test comes before the direct flag. A direct message is acted on at once. Any other
 * message is shown in a dialog whose confirm button acts on it later. Acting means opening the
 * screen for the message type, with the message value passed as its key.
 */
package com.evberia.push;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import app.Welbevel.R;

import com.evberia.model.PushMessage;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.CommonDialogBuilder;
import com.evberia.utils.StorageDirs;
import com.evberia.utils.VersionFetcher;

import ezy.boost.update.UpdateManager;

public class PushDialogHandler {
    /**
     * The last dialog built; while it is still showing, further non-direct messages are dropped
     * rather than stacked.
     */
    private AlertDialog dialog;
    private BaseActivity activity;

    public PushDialogHandler(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The download path is the app's external directory, or its cache, as StorageDirs chooses;
     * VersionFetcher is given the API client's headers for the version request.
     */
    private void checkForUpdate() {
        String path = StorageDirs.getExternalOrCacheDir(activity,
                "/artron/tulu/cache").toString();
        UpdateManager.create(activity)
                .setChecker(new VersionFetcher(ApiClient.loadHeaders()))
                .setDownloadPath(path)
                .check();
    }

    /**
     * A null type, or any type other than the five listed, does nothing. The value is passed to
     * the navigator unchanged: for example, type art with value 42 calls openArtDetailQuick with
     * 42.
     */
    private void handleAction(PushMessage pushMsg) {
        String type = pushMsg.getType();
        if (type == null) {
            return;
        }
        if (type.equals("art")) {
            String value = pushMsg.getValue();
            ActivityNavigator.openArtDetailQuick(activity, value);
        } else if (type.equals("special")) {
            String value = pushMsg.getValue();
            ActivityNavigator.openSpecialDetailQuick(activity, value);
        } else if (type.equals("session")) {
            String value = pushMsg.getValue();
            ActivityNavigator.openAuctionDetailQuick((Context) activity, value);
        } else if (type.equals("company")) {
            String value = pushMsg.getValue();
            ActivityNavigator.openOrganDetailQuick(activity, value);
        } else if (type.equals("link")) {
            String value = pushMsg.getValue();
            ActivityNavigator.openCommonWebByUrl((Context) activity, value);
        }
    }

    /**
     * Called from PushDialogClickListener; it dismisses the dialog before acting on the message.
     */
    void onDialogConfirm(PushMessage pushMsg, DialogInterface dialog, int which) {
        dialog.dismiss();
        handleAction(pushMsg);
    }

    public void showMessage(final PushMessage pushMsg, boolean direct) {
        if ("update".equals(pushMsg.getType())) {
            checkForUpdate();
        } else if (direct) {
            handleAction(pushMsg);
        } else {
            if(dialog != null && dialog.isShowing()) {
                return ;
            }
            // The confirm text sits on the negative button and the cancel text on the positive
            // one. Confirm leads to onDialogConfirm, cancel only dismisses, and touches outside
            // the dialog do not close it.
            dialog = CommonDialogBuilder.newBuilder(activity)
                    .setTitle(pushMsg.getTitle())
                    .setMessage(pushMsg.getContent())
                    .setNegativeButton(activity.getResources().getString(R.string.notification_confirm), PushDialogClickListener.create(this, pushMsg))
                    .setPositiveButton(activity.getResources().getString(R.string.notification_cancel), DismissClickListener.getInstance())
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside(false)
                    .build();
            dialog.show();
        }
    }
}
