package com.evberia.ac;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * The phone number as it is typed: its clear button shows and the get-code button is usable while
 * it has text. The other account fields' watchers (CodeTextWatcher, NameTextWatcher,
 * PasswordTextWatcher, UsernameWatcher, PasswordWatcher) do the same with their own buttons, the
 * paired ones only while their other field has text too.
 */
class PhoneTextWatcher implements TextWatcher {
	private final View clearButton;
	private final View button;
	private final TextView other;

	PhoneTextWatcher(RegisterActivity activity) {
		// Null partner: the get-code button depends on the phone field alone.
		this(activity.deleteButton, activity.getCodeButton, null);
	}

	/** other: the field that must have text too, or null. */
	PhoneTextWatcher(View clearButton, View button, TextView other) {
		this.clearButton = clearButton;
		this.button = button;
		this.other = other;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Unlike the search boxes, spaces count as text here, since the length is untrimmed.
		clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		// The partner is read as it stands; its own watcher updates the same button when it
		// changes, so either typing order ends right.
		button.setClickable(s.length() > 0 && (other == null || other.length() > 0));
	}
}
