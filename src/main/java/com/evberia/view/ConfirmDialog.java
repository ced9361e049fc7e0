package com.evberia.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.Welbevel.R;

/**
 * A message with a cancel and a confirm button; with one button (buttons 1) or an empty cancel
 * text only the confirm button shows. Either button closes the dialog; confirm then tells the
 * listener.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	public interface OnConfirmListener {
		void onConfirm();
	}

	private final OnConfirmListener listener;

	public ConfirmDialog(Activity activity, String message, String cancelText, String confirmText,
			OnConfirmListener listener) {
		// The default shows both buttons.
		this(activity, message, cancelText, confirmText, listener, 2);
	}

	public ConfirmDialog(Activity activity, String message, String cancelText, String confirmText,
			OnConfirmListener listener, int buttons) {
		super(activity, R.style.AlertDialog_BaseStyle);
		this.listener = listener;
		setContentView(R.layout.popup_comfirm);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(message);
		// The negative view acts as the confirm button, and the positive view as cancel.
		TextView confirm = (TextView) findViewById(R.id.tv_dialog_negative);
		TextView cancel = (TextView) findViewById(R.id.tv_dialog_positive);
		confirm.setText(confirmText);
		confirm.setOnClickListener(this);
		// A hidden cancel gets no listener, so only confirm can close the dialog from inside.
		if (buttons == 1 || TextUtils.isEmpty(cancelText)) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(cancelText);
			cancel.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first, so the listener runs after it is gone. Cancel only closes
		// it.
		dismiss();
		if (v.getId() == R.id.tv_dialog_negative && listener != null) {
			listener.onConfirm();
		}
	}
}
