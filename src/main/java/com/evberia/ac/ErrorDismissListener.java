package com.evberia.ac;

import com.evberia.view.ConfirmDialog;

/**
 * Confirmed: closes the dialog that said the phone number is wrong.
 */
final class ErrorDismissListener implements ConfirmDialog.OnConfirmListener {
	private final RegisterActivity activity;

	ErrorDismissListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Only closes the dialog; the number entered stays.
		activity.dialog.dismiss();
	}
}
