/*
 * Ready-made dialogs assembled with CommonDialogBuilder. In each, the negative slot carries the
 * action (open settings, the caller's listener, or confirm), and the positive slot carries the
 * cancel label with a listener that only dismisses. Three of the four turn off back-key and
 * outside-touch cancelling, so the user must press a button. createConfirmDialog keeps the
 * builder's defaults, which allow both. Callers must call show() on the returned dialog.
 */
package com.evberia.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import app.Welbevel.R;

public class DialogFactory {
    public static AlertDialog createSettingsDialog(Activity activity) {
        // The action button uses OpenAppSettingsListener, which dismisses the dialog and then
        // opens this app's settings details screen.
        return CommonDialogBuilder.newBuilder(activity)
                .setTitle(activity.getResources().getString(R.string.rationale_ask_again))
                .setNegativeButton(
                        activity.getResources().getString(R.string.title_settings_dialog),
                        OpenAppSettingsListener.create(activity))
                .setPositiveButton(activity.getResources().getString(R.string.label_cancel),
                        DismissListener.getInstance())
                .setCancelable2(false)
                .setCanceledOnTouchOutside(false)
                .build();
    }

    public static AlertDialog createDialog(Activity activity,String msg, DialogInterface.OnClickListener listener) {
        // Because the buttons do not dismiss the dialog on their own, the caller's listener
        // decides whether the dialog closes after the action.
        return CommonDialogBuilder.newBuilder(activity)
                .setTitle(msg)
                .setNegativeButton(
                        activity.getResources().getString(R.string.title_settings_dialog),
                        listener)
                .setPositiveButton(activity.getResources().getString(R.string.label_cancel),
                        CloseListener.getInstance())
                .setCancelable2(false)
                .setCanceledOnTouchOutside(false)
                .build();
    }

    /**
     * Asks to confirm msg: the confirm button runs the caller's listener, the cancel button only
     * closes the dialog.
     */
    public static AlertDialog createConfirmDialog(Activity activity, String msg, DialogInterface.OnClickListener listener) {
        return CommonDialogBuilder.newBuilder(activity)
                .setTitle(msg)
                .setNegativeButton(activity.getResources().getString(R.string.confirm), listener)
                .setPositiveButton(activity.getResources().getString(R.string.cancel),
                        CloseListener.getInstance())
                .build();
    }

    public static AlertDialog createAppDetailsDialog(Activity activity) {
        // Differs from createSettingsDialog only in its title string and in using
        // OpenAppDetailsListener and CancelListener.
        return CommonDialogBuilder.newBuilder(activity)
                .setTitle(activity.getResources().getString(R.string.rationale_ask_again_settings_details))
                .setNegativeButton(
                        activity.getResources().getString(R.string.title_settings_dialog),
                        OpenAppDetailsListener.create(activity))
                .setPositiveButton(activity.getResources().getString(R.string.label_cancel),
                        CancelListener.getInstance())
                .setCancelable2(false)
                .setCanceledOnTouchOutside(false)
                .build();
    }
}
