/*
 * A fluent builder for a two-button confirm dialog based on the popup_comfirm layout. Setters only
 * store text, listeners and cancel flags; build() inflates the layout, fills the views, attaches
 * click handlers and returns the AlertDialog without showing it. The two listener fields are
 * package-private because PositiveButtonListener and NegativeButtonListener read them from this
 * builder at click time. A listener set after build() therefore still takes effect, while texts
 * set later do not. The buttons never dismiss the dialog themselves; the supplied listener must.
 */
package com.evberia.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.Welbevel.R;

public class CommonDialogBuilder {
    private Activity activity;
    private String title;
    private String message;
    private String positiveText;
    DialogInterface.OnClickListener positiveListener;
    private String negativeText;
    DialogInterface.OnClickListener negativeListener;
    /**
     * Both flags default to true, so the back key and outside taps close the dialog unless a
     * caller turns them off.
     */
    private boolean cancelable=true;
    private boolean canceledOnTouchOutside=true;

    private CommonDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static CommonDialogBuilder newBuilder(final Activity activity) {
        return new CommonDialogBuilder(activity);
    }

    public AlertDialog build() {
        LayoutInflater inflater =
                LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.popup_comfirm, null);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_BaseStyle)
                .setView(dialogView)
                .setCancelable(cancelable)
                .create();
        // Set on the created dialog because this AlertDialog.Builder chain only carries the
        // cancelable flag.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
        TextView tvPositive = (TextView) dialogView.findViewById(R.id.tv_dialog_positive);
        TextView tvNegative = (TextView) dialogView.findViewById(R.id.tv_dialog_negative);
        tvTitle.setText(title);
        // The message view is changed only for non-empty text; otherwise it keeps the visibility
        // given in the layout.
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
            tvMsg.setVisibility(View.VISIBLE);
        }
        tvPositive.setText(positiveText);
        // The handler gets the builder itself, not the current listener, so it looks up
        // positiveListener on every click.
        tvPositive.setOnClickListener(new
                PositiveButtonListener(this, dialog));
        tvNegative.setText(negativeText);
        tvNegative.setOnClickListener(new
                NegativeButtonListener(this, dialog));
        return dialog;
    }

    public CommonDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogBuilder setPositiveButton(final String text,
                                                 final DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Controls whether the back key can cancel the dialog; it is applied only when build() runs.
     */
    public CommonDialogBuilder setCancelable2(final boolean cancelable) {
        this.cancelable=cancelable;
        return this;
    }

    public CommonDialogBuilder setMessage(final String message) {
        this.message = message;
        return this;
    }

    public CommonDialogBuilder setNegativeButton(final String text,
                                                 final DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public CommonDialogBuilder setCanceledOnTouchOutside(final boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside=canceledOnTouchOutside;
        return this;
    }

}
