package com.evberia.ac;

import com.evberia.view.ConfirmDialog;

/**
 * Confirmed: closes the dialog that showed why the code was refused.
 */
final class ResendErrorListener implements ConfirmDialog.OnConfirmListener {
	private final RegisterGetCodeActivity activity;

	ResendErrorListener(RegisterGetCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Only dismisses; the user stays on the code screen to try again.
		activity.dialog.dismiss();
	}
}
