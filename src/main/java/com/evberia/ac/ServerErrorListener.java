package com.evberia.ac;

import com.evberia.view.ConfirmDialog;

/**
 * Confirmed: closes the dialog that showed why the server refused the code request.
 */
final class ServerErrorListener implements ConfirmDialog.OnConfirmListener {
	private final RegisterActivity activity;

	ServerErrorListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Nothing is cleared, so the typed number is still there for another try.
		activity.dialog.dismiss();
	}
}
