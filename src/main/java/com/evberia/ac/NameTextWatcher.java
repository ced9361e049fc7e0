package com.evberia.ac;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The sign-in name as it is typed: its clear button shows while it has text, and the login button
 * is usable while both name and password have text.
 */
final class NameTextWatcher implements TextWatcher {
	private final LoginActivity activity;

	NameTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.clearNameButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.loginButton.setClickable(s.length() > 0 && !TextUtils.isEmpty(activity.passwordEdit.getText()));
	}
}
