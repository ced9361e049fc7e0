package com.evberia.ac;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The new username as it is typed: its clear button shows while it has text, and the done button is
 * usable while both username and password have text.
 */
final class UsernameWatcher implements TextWatcher {
	private final UserInfoActivity activity;

	UsernameWatcher(UserInfoActivity activity) {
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
		activity.deleteNameButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.doneButton.setClickable(s.length() > 0 && !TextUtils.isEmpty(activity.passwordEdit.getText()));
	}
}
