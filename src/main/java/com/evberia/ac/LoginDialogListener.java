package com.evberia.ac;

import com.evberia.view.ConfirmDialog;

/**
 * Confirmed: closes the dialog that told why the sign-in failed.
 */
final class LoginDialogListener implements ConfirmDialog.OnConfirmListener {
	private final LoginActivity activity;

	LoginDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.confirmDialog.dismiss();
	}
}
