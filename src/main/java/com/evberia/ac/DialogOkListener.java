package com.evberia.ac;

import com.evberia.view.ConfirmDialog;

/**
 * Confirmed: closes the dialog that showed why the registration or the avatar was refused.
 */
final class DialogOkListener implements ConfirmDialog.OnConfirmListener {
	private final UserInfoActivity activity;

	DialogOkListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// The dialog must already be shown on the activity before this confirm can run.
		activity.dialog.dismiss();
	}
}
