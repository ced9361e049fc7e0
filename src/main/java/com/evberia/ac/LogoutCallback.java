package com.evberia.ac;

import android.view.View;

import com.evberia.app.LocalCache;
import com.evberia.net.PersistentCookieStore;
import com.evberia.view.ConfirmDialog;

/**
 * Confirmed: signs out (the user and the session cookie are gone for both versions) and hides the
 * account rows.
 */
final class LogoutCallback implements ConfirmDialog.OnConfirmListener {
	private final SettingActivity activity;

	LogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// The user and the session cookie are both cleared; either alone would leave part of the
		// sign-in.
		LocalCache.clear();
		new PersistentCookieStore(activity).removeAll();
		// Only the account rows hide; the settings screen stays open.
		activity.accountSettingLayout.setVisibility(View.GONE);
	}
}
